/*
 * Binds a layout whose LinearLayout root holds a single ChannelSlider, exposed as channelSlider.
 * With only one child to find, bind skips the labelled block the other bindings use and throws
 * directly when the slider is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixretec.ixretec.view.channels.ChannelSlider;
import com.chainelsbv.ixretec.diskuss.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelSlider channelSlider;

  private ChannelSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelSlider channelSlider) {
    this.rootView = rootView;
    this.channelSlider = channelSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSliderBinding bind(@NonNull View rootView) {
    ChannelSlider channelSlider = ViewBindings.findChildViewById(rootView, R.id.channel_slider);
    if (channelSlider == null) {
      // The message names R.id.channel_slider, the only view that can be missing here.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.channel_slider)));
    }

    return new ChannelSliderBinding((LinearLayout) rootView, channelSlider);
  }
}
