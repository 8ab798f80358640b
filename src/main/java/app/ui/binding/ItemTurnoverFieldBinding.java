/*
 * Exposes the icon, value and delta views of an inflated item_turnover_field tree as final fields.
 * inflate inflates the layout, optionally attaches it, and hands the root to bind. bind builds the
 * binding only when all three children are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds item_turnover_field: the icon, amount and change of one turnover field.
 */
public final class ItemTurnoverFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView delta;

  /**
   * Private, so bind is the only route to an instance.
   */
  private ItemTurnoverFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView value, @NonNull TextView delta) {
    this.rootView = rootView;
    this.icon = icon;
    this.value = value;
    this.delta = delta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate in this class takes a parent argument. A caller wanting a detached view
   * passes null and false.
   */
  @NonNull
  public static ItemTurnoverFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding root;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_turnover_field, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTurnoverFieldBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.delta;
      TextView delta = ViewBindings.findChildViewById(rootView, id);
      if (delta == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another class.
      return new ItemTurnoverFieldBinding((LinearLayout) rootView, icon, value, delta);
    }
    // Turns the id left by the failed lookup into its package:id/entry name, for example ending in
    // id/delta when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
