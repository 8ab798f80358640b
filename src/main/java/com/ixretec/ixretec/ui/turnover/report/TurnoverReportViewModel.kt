/*
 * Keeps the selected report id and exposes the report the repository loads for it, along with that
 * report's revisions. switchMap starts a fresh query whenever the id changes. The revisions are
 * null until data arrives.
 */
package com.ixretec.ixretec.ui.turnover.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Revision
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.mvp.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.TurnoverRepository

@HiltViewModel
class TurnoverReportViewModel @Inject constructor(
  private val turnoverRepository: TurnoverRepository
) : ViewModel() {

  private val reportId = MutableLiveData<String>()
  val report: LiveData<Resource<TurnoverReport>> =
    reportId.switchMap { turnoverRepository.geTurnoverReport(it, false) }
  val revisions: LiveData<List<Revision>?> = report.map { it.data?.revisions }

  fun setReportId(reportId: String) {
    // Setting the same id again would re-trigger switchMap and reload.
    if (reportId != this.reportId.value) {
      this.reportId.value = reportId
    }
  }
}
