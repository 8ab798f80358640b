/*
 * Base fragment for the reporting screens that wires them into the options menu and into the
 * activity's view model factory.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The full-screen turnover reporting form. It takes part in the options menu, so its toolbar's
 * close (home) button reaches onOptionsItemSelected. Its view models come from Hilt's factory.
 */
abstract class TurnoverReportingBaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive onOptionsItemSelected for the toolbar's
        // items.
        setHasOptionsMenu(true)
    }

    /**
     * Using the activity's factory means this fragment's view models are built the same way as the
     * activity's.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
