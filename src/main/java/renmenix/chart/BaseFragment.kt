/*
 * A base for fragments that take their layout id and use the activity's view model factory.
 */
package renmenix.chart

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The Renmenix screen, with its own layout; its view models come from Hilt's factory.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    /**
     * Read on each access, so it needs an attached activity.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
