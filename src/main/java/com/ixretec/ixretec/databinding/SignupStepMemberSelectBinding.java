/*
 * Binds one sign-up step, laid out as a LinearLayout with two TextInputLayout fields and a
 * TextInputEditText. inflate creates it from R.layout.signup_step_member_select and calls bind.
 * bind finds your_email, select_company and company_edit_text by id in that order and builds the
 * binding only when all three exist.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the sign-up step that takes the e-mail address and the company to join.
 */
public final class SignupStepMemberSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout yourEmail;

  @NonNull
  public final TextInputLayout selectCompany;

  /**
   * Looked up by its own id, separately from selectCompany, so the binding does not depend on
   * where the edit text sits among the root's descendants.
   */
  @NonNull
  public final TextInputEditText companyEditText;

  private SignupStepMemberSelectBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout yourEmail, @NonNull TextInputLayout selectCompany, @NonNull TextInputEditText companyEditText) {
    this.rootView = rootView;
    this.yourEmail = yourEmail;
    this.selectCompany = selectCompany;
    this.companyEditText = companyEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupStepMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStepMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the step's root itself; the optional addView then
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.signup_step_member_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupStepMemberSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both TextInputLayouts share a type, so only the id tells them apart; swapping the ids in
      // the layout would swap the fields without any error.
      id = R.id.your_email;
      TextInputLayout yourEmail = ViewBindings.findChildViewById(rootView, id);
      if (yourEmail == null) {
        break missingId;
      }

      id = R.id.select_company;
      TextInputLayout selectCompany = ViewBindings.findChildViewById(rootView, id);
      if (selectCompany == null) {
        break missingId;
      }

      id = R.id.company_edit_text;
      TextInputEditText companyEditText = ViewBindings.findChildViewById(rootView, id);
      if (companyEditText == null) {
        break missingId;
      }

      return new SignupStepMemberSelectBinding((LinearLayout) rootView, yourEmail, selectCompany, companyEditText);
    }
    // Example: your_email is found and select_company is missing, so id is R.id.select_company and
    // the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
