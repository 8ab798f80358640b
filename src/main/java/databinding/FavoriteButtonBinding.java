/*
 * Gives typed access to the star icon inside a FavoriteButton that has favorite_button merged into
 * it. There is no inflate method, so the binding is always made from an existing view via bind.
 * The root is kept as a plain View and is never cast.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binding for favorite_button, a merge layout whose only view is the star icon; its root is the
 * FavoriteButton the layout was merged into.
 */
public final class FavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  private FavoriteButtonBinding(@NonNull View rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteButtonBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; a missing icon throws at once with its
    // resource name.
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is stored as given, whatever view type the icon was found in.
    return new FavoriteButtonBinding(rootView, icon);
  }
}
