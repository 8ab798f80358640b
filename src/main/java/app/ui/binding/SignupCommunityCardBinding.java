/*
 * Binds a community card layout, rooted in a MaterialCardView, to its checkmark text, cover image,
 * logo, name and an overlay view. inflate creates a card and delegates to bind. bind requires all
 * five child ids, keeps each found view as a field, and throws a NullPointerException naming the
 * first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignupCommunityCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView checkmark;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  /**
   * Typed as a plain View, so any view class carrying the unselected_overlay id passes the check.
   */
  @NonNull
  public final View unselectedOverlay;

  private SignupCommunityCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView checkmark, @NonNull ImageView cover, @NonNull ImageView logo,
      @NonNull TextView name, @NonNull View unselectedOverlay) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.cover = cover;
    this.logo = logo;
    this.name = name;
    this.unselectedOverlay = unselectedOverlay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupCommunityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.signup_community_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupCommunityCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkmark;
      TextView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.unselected_overlay;
      View unselectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (unselectedOverlay == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root that is not a MaterialCardView
      // throws ClassCastException.
      return new SignupCommunityCardBinding((MaterialCardView) rootView, checkmark, cover, logo,
          name, unselectedOverlay);
    }
    // Example: a card lacking logo breaks at the third check, and its resource name completes the
    // message even if name is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
