/*
 * Wraps the view tree of the last sign-up step so callers reach each name, password, function and
 * phone input, both privacy switches, the photo frame, the terms block and the additional-terms
 * list by field instead of by ID lookups. Either inflate builds the tree from
 * signup_step_personal_details and passes its root to bind, or bind is called directly on a tree
 * inflated elsewhere. bind resolves every required child once and hands them to the private
 * constructor, so a layout lacking any of them fails at bind time rather than later when a field
 * is used.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.TermsBinding;

/**
 * Binding for the last sign-up step: personal details, password, profile photo and terms.
 */
public final class SignupStepPersonalDetailsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to NestedScrollView, so binding a tree whose
   * root is another view type throws ClassCastException there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputConfirmPassword;

  @NonNull
  public final TextInputLayout inputFunction;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final SwitchMaterial privacyEmailSwitch;

  @NonNull
  public final SwitchMaterial privacyPhoneSwitch;

  @NonNull
  public final FrameLayout uploadPhotoFrameLayout;

  /**
   * A binding of its own for the included terms layout, built by TermsBinding.bind on the view
   * with ID terms; the terms children are reached through this object, not through fields here.
   */
  @NonNull
  public final TermsBinding terms;

  @NonNull
  public final TextView termsErrorMessage;

  @NonNull
  public final RecyclerView additionalTermsList;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * none of the fields is ever null.
   */
  private SignupStepPersonalDetailsBinding(@NonNull NestedScrollView rootView, @NonNull TextInputLayout inputFirstName, @NonNull TextInputLayout inputLastName, @NonNull TextInputLayout inputPassword, @NonNull TextInputLayout inputConfirmPassword, @NonNull TextInputLayout inputFunction, @NonNull TextInputLayout inputPhone, @NonNull SwitchMaterial privacyEmailSwitch, @NonNull SwitchMaterial privacyPhoneSwitch, @NonNull FrameLayout uploadPhotoFrameLayout, @NonNull TermsBinding terms, @NonNull TextView termsErrorMessage, @NonNull RecyclerView additionalTermsList) {
    this.rootView = rootView;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPassword = inputPassword;
    this.inputConfirmPassword = inputConfirmPassword;
    this.inputFunction = inputFunction;
    this.inputPhone = inputPhone;
    this.privacyEmailSwitch = privacyEmailSwitch;
    this.privacyPhoneSwitch = privacyPhoneSwitch;
    this.uploadPhotoFrameLayout = uploadPhotoFrameLayout;
    this.terms = terms;
    this.termsErrorMessage = termsErrorMessage;
    this.additionalTermsList = additionalTermsList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the view is going into a known parent.
   */
  @NonNull
  public static SignupStepPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStepPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is done by hand, so the inflater can build the
    // root's layout params from it. Attaching is a separate addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.signup_step_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block. The first lookup that
   * yields null breaks out with its ID still in id, and the code after the block turns it into the
   * exception message. Reaching the return means all twelve children were found.
   */
  @NonNull
  public static SignupStepPersonalDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_first_name;
      TextInputLayout inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      TextInputLayout inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_confirm_password;
      TextInputLayout inputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.input_function;
      TextInputLayout inputFunction = ViewBindings.findChildViewById(rootView, id);
      if (inputFunction == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.privacy_email_switch;
      SwitchMaterial privacyEmailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacyEmailSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_phone_switch;
      SwitchMaterial privacyPhoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacyPhoneSwitch == null) {
        break missingId;
      }

      id = R.id.upload_photo_frame_layout;
      FrameLayout uploadPhotoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoFrameLayout == null) {
        break missingId;
      }

      // The terms child is fetched as a plain View first, because its fields live in the nested
      // TermsBinding rather than in this class.
      id = R.id.terms;
      View termsView = ViewBindings.findChildViewById(rootView, id);
      if (termsView == null) {
        break missingId;
      }
      TermsBinding terms = TermsBinding.bind(termsView);

      id = R.id.terms_error_message;
      TextView termsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (termsErrorMessage == null) {
        break missingId;
      }

      id = R.id.additional_terms_list;
      RecyclerView additionalTermsList = ViewBindings.findChildViewById(rootView, id);
      if (additionalTermsList == null) {
        break missingId;
      }

      return new SignupStepPersonalDetailsBinding((NestedScrollView) rootView, inputFirstName, inputLastName, inputPassword, inputConfirmPassword, inputFunction, inputPhone, privacyEmailSwitch, privacyPhoneSwitch, uploadPhotoFrameLayout, terms, termsErrorMessage, additionalTermsList);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message names the exact
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
