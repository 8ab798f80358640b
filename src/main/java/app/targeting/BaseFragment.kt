package app.targeting

/**
 * The fragment base of MemberListFragment, showing the given layout.
 */
abstract class BaseFragment(layoutId: Int) : Hilt_MemberListFragment(layoutId)
