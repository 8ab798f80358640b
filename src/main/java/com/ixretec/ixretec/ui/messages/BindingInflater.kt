/*
 * Binds an already inflated view to ChannelSliderBinding for the fragment's view binding delegate.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View
import app.ui.binding.ChannelSliderBinding

internal object BindingInflater : Function1<View, ChannelSliderBinding> {
    override fun invoke(p1: View): ChannelSliderBinding = ChannelSliderBinding.bind(p1)
}
