/*
 * Holds the frame used for full-screen dialogs: an app bar layout, a toolbar and the FrameLayout
 * with id full_screen_dialog_content. Only the three-argument inflate exists, so callers always
 * say whether and where to attach. The new root then goes through bind, which finds the three
 * children in order and throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the full-screen dialog frame: an app bar with a toolbar above the content parent.
 */
public final class DialogFullScreenWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout fullScreenDialogContent;

  /**
   * Private; bind calls it once all three lookups have returned non-null views.
   */
  private DialogFullScreenWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar,
      @NonNull FrameLayout fullScreenDialogContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.fullScreenDialogContent = fullScreenDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout params here; attaching happens just below, so bind
    // always sees the same root. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_full_screen_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The toolbar is searched for from the root like the other views, not from appBarLayout.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.full_screen_dialog_content;
      FrameLayout fullScreenDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenDialogContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the three children are stored exactly as found.
      return new DialogFullScreenWrapperBinding((LinearLayout) rootView, appBarLayout, toolbar,
          fullScreenDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
