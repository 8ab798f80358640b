package app.targeting

/**
 * The bottom sheet base of RecipientsFragment.
 */
abstract class BaseTargetingFragment : Hilt_RecipientsFragment()
