/*
 * Replaces the fragment's view-model factory with the host activity's, so view models this
 * fragment creates are built by that factory. Reading it before the fragment is attached throws,
 * through requireActivity.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * A screen of the alarm navigation graph with its own layout; its view models come from Hilt's
 * factory.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
