/*
 * Makes the view model delegates of booking screens use the hosting activity's default view model
 * factory instead of the fragment's own.
 */
package com.ixretec.ixretec.ui.booking

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * What Hilt puts under a booking screen marked @AndroidEntryPoint (its Gradle plugin swaps a
 * generated base in): the screen's view models come from Hilt's factory. The booking activity
 * injects the screen's fields as it attaches.
 */
abstract class HiltFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {
    /**
     * requireActivity throws IllegalStateException if this is read before the fragment is
     * attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}

/** [HiltFragment] for a booking dialog. */
abstract class HiltDialogFragment(contentLayoutId: Int) : DialogFragment(contentLayoutId) {
    /**
     * The same factory lookup as in HiltFragment, for dialogs.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
