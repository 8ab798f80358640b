package com.ixretec.ixretec.ui.alarm

import androidx.annotation.LayoutRes

/**
 * The alarm chat screen of the alarm navigation graph, with its own layout.
 */
abstract class AlarmChatBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)
