/*
 * View model that holds the turnover report the user selected, as live data that observers react
 * to.
 */
package com.ixretec.ixretec.ui.turnover

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.TurnoverReport
import livedata.SingleEventLiveData

class SelectedReportViewModel : ViewModel() {
    val selectedReport = SingleEventLiveData<TurnoverReport> ()
}
