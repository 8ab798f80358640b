/*
 * Dialog base whose view models are built by the hosting activity's factory, so the fragment must
 * be attached when a view model is first requested.
 */
package lanlaria

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of [IssueCategoryFragment], shown as a dialog over the screen that picks a category. Its
 * view model comes from the activity's (Hilt's) factory.
 */
abstract class BaseFragment : DialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
