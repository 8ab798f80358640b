/*
 * Bottom sheet base whose default view model factory is the host activity's; reading it while
 * detached throws IllegalStateException from requireActivity().
 */
package com.ixretec.ixretec.ui.turnover

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheets of the turnover, Renmenix and booking screens; they make their own views and
 * expand their sheets themselves. Their view models come from Hilt's factory.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
