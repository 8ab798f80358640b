/*
 * Exposes the single RecyclerView of an inflated signup_step_community_select tree. inflate
 * inflates the layout and passes the root to bind, which finds the recycler by id. bind wraps the
 * recycler and its FrameLayout root, or throws if the recycler is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binding for the sign-up step that picks the community.
 */
public final class SignupStepCommunitySelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView communityRecycler;

  private SignupStepCommunitySelectBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView communityRecycler) {
    this.rootView = rootView;
    this.communityRecycler = communityRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupStepCommunitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStepCommunitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params; attaching happens through
    // addView when requested.
    View root = inflater.inflate(R.layout.signup_step_community_select, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupStepCommunitySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.community_recycler;
      RecyclerView communityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (communityRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SignupStepCommunitySelectBinding((FrameLayout) rootView, communityRecycler);
    }
    // With one lookup, the only possible name here is community_recycler, in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
