package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * The full-screen turnover reporting form. It takes part in the options menu, so its toolbar's
 * close (home) button reaches onOptionsItemSelected.
 */
abstract class TurnoverReportingBaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }
}
