/*
 * Exposes the single button of a layout rooted in a NestedScrollView. The class offers only bind,
 * so callers pass a view that is already inflated. bind requires button_tour and throws a
 * NullPointerException with its resource name when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.chainelsbv.ixretec.diskuss.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TourButtonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button tourButton;

  private TourButtonBinding(@NonNull NestedScrollView rootView, @NonNull Button tourButton) {
    this.rootView = rootView;
    this.tourButton = tourButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TourButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_tour;
      Button tourButton = ViewBindings.findChildViewById(rootView, id);
      if (tourButton == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after the button was
      // found.
      return new TourButtonBinding((NestedScrollView) rootView, tourButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
