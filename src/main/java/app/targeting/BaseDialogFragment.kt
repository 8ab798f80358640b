package app.targeting

/**
 * The bottom sheet base of TargetingTabsFragment.
 */
abstract class BaseDialogFragment : Hilt_TargetingTabsFragment()
