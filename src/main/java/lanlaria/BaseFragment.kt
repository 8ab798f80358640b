package lanlaria

import androidx.fragment.app.DialogFragment

/**
 * Base of [IssueCategoryFragment], shown as a dialog over the screen that picks a category.
 */
abstract class BaseFragment : DialogFragment()
