/*
 * Gives typed access to the views of activity_turnover. The inflate overloads create the view tree
 * and pass it to bind, which fetches the app bar, the nav host container and the placeholder frame
 * in that order. The app bar is wrapped in its own ToolbarBinding, so its inner views are reached
 * through appbar rather than directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds activity_turnover: the toolbar, the turnover nav host and the placeholder for a group company's service page.
 */
public final class ActivityTurnoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FrameLayout placeholderFragment;

  private ActivityTurnoverBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appbar, @NonNull FragmentContainerView navHostFragment, @NonNull FrameLayout placeholderFragment) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.navHostFragment = navHostFragment;
    this.placeholderFragment = placeholderFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTurnoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_turnover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTurnoverBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar_root = ViewBindings.findChildViewById(rootView, id);
      if (appbar_root == null) {
        break missingId;
      }
      // The app bar's root is passed on to ToolbarBinding.bind, and only after its own lookup has
      // succeeded.
      ToolbarBinding appbar = ToolbarBinding.bind(appbar_root);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.placeholder_fragment;
      FrameLayout placeholderFragment = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFragment == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a LinearLayout, or this cast
      // throws.
      return new ActivityTurnoverBinding((LinearLayout) rootView, appbar, navHostFragment, placeholderFragment);
    }
    // Only the id of the lookup that came back null is in id here, so the message names that view
    // and no others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
