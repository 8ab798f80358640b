/*
 * Binds the terms layout, whose LinearLayout root holds a check box and a text view. inflate
 * creates the row detached, adds it to the parent only on request and passes it to bind, which
 * finds both children by id and throws as soon as one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binding for the terms row included in the registration form: the accept box and its text,
 * which carries the link to the terms.
 */
public final class TermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextView termsText;

  private TermsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox termsCheckBox,
      @NonNull TextView termsText) {
    this.rootView = rootView;
    this.termsCheckBox = termsCheckBox;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the root afterwards needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to one shared throw, and id holds the last id tried, so the
    // message names the first view not found, for example terms_text when only the check box
    // exists.
    missingId: {
      id = R.id.terms_check_box;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      return new TermsBinding((LinearLayout) rootView, termsCheckBox, termsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
