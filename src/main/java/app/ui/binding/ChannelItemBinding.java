/*
 * Binds the channel_item layout: a ConstraintLayout root with an active line, a counter badge, an
 * image and a name. inflate builds the tree and bind finds the four children in declaration order,
 * failing on the first absent id. The fields stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View activeLine;

  @NonNull
  public final TextView counterBadge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private ChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull View activeLine,
      @NonNull TextView counterBadge, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.activeLine = activeLine;
    this.counterBadge = counterBadge;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; the explicit
    // addView attaches when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is active_line, counter_badge, image, name; if counter_badge and name are both
   * absent, the message names counter_badge.
   */
  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // A missing view is reported by the id of the last lookup.
    int id;
    missingId: {
      id = R.id.active_line;
      View activeLine = ViewBindings.findChildViewById(rootView, id);
      if (activeLine == null) {
        break missingId;
      }

      id = R.id.counter_badge;
      TextView counterBadge = ViewBindings.findChildViewById(rootView, id);
      if (counterBadge == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last and throws ClassCastException for any other root
      // type.
      return new ChannelItemBinding((ConstraintLayout) rootView, activeLine, counterBadge, image,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
