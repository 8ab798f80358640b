/*
 * Binds a company selection form with a FrameLayout root holding a company input and an email
 * input, each a TextInputLayout around a TextInputEditText. bind checks all four views. The
 * company layout, its edit text and the email layout become fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectCompanyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final TextInputEditText companyEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * emailEditText is required by bind but not kept; callers reach it through emailLayout, for
   * example with getEditText.
   */
  private SelectCompanyBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout companyLayout, @NonNull TextInputEditText companyEditText,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEditText) {
    this.rootView = rootView;
    this.companyLayout = companyLayout;
    this.companyEditText = companyEditText;
    this.emailLayout = emailLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_company;
      TextInputLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.select_company_edit_text;
      TextInputEditText companyEditText = ViewBindings.findChildViewById(rootView, id);
      if (companyEditText == null) {
        break missingId;
      }

      id = R.id.your_email;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // Checked last, so if both email views are missing, the message names your_email rather than
      // this id.
      id = R.id.your_email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      return new SelectCompanyBinding((FrameLayout) rootView, companyLayout, companyEditText,
          emailLayout, emailEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
