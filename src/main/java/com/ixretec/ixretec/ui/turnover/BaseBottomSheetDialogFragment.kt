package com.ixretec.ixretec.ui.turnover

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheets of the turnover, Renmenix and booking screens; they make their own views and
 * expand their sheets themselves.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
