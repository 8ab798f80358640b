package renmenix.chart

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * The Renmenix screen, with its own layout.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
