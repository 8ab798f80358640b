/*
 * Binds one delta row: a LinearLayout root holding a field text and a delta text. The one-argument
 * inflate passes a null parent, so the row gets no parent to build its layout params and is not
 * attached. The three-argument form inflates against the given parent and adds the row only when
 * asked. Both end in bind, which finds the two children by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds turnover_delta_row: one field and its change.
 */
public final class TurnoverDeltaRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fieldText;

  @NonNull
  public final TextView deltaText;

  private TurnoverDeltaRowBinding(@NonNull LinearLayout rootView, @NonNull TextView fieldText, @NonNull TextView deltaText) {
    this.rootView = rootView;
    this.fieldText = fieldText;
    this.deltaText = deltaText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverDeltaRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverDeltaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.turnover_delta_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverDeltaRowBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // A break skips the constructor and reaches the throw with id still holding the view that was
    // being looked up.
    missingId: {
      id = R.id.field_text;
      TextView fieldText = ViewBindings.findChildViewById(rootView, id);
      if (fieldText == null) {
        break missingId;
      }

      id = R.id.delta_text;
      TextView deltaText = ViewBindings.findChildViewById(rootView, id);
      if (deltaText == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout fails with
      // ClassCastException.
      return new TurnoverDeltaRowBinding((LinearLayout) rootView, fieldText, deltaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
