package com.ixretec.ixretec.ui.alarm

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A screen of the alarm navigation graph with its own layout.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
