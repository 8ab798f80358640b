/*
 * Binds a registration form laid out in a LinearLayout: a list of additional terms, six Material
 * text inputs, two privacy switches, a terms section, a terms error text and a photo upload frame.
 * bind looks up every child in a fixed order, pairing each TextInputLayout with its inner
 * TextInputEditText, and delegates the terms section to TermsBinding. Only the layouts, switches,
 * terms binding, error text and list become fields. Callers reach an edit text through its layout,
 * for example with TextInputLayout.getEditText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only checks that this RecyclerView exists; it attaches no adapter, so any content comes
   * from the caller.
   */
  @NonNull
  public final RecyclerView additionalTermsList;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout functionLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final SwitchMaterial privacyEmailSwitch;

  @NonNull
  public final SwitchMaterial privacyPhoneSwitch;

  @NonNull
  public final TermsBinding termsLayout;

  @NonNull
  public final TextView termsErrorMessage;

  /**
   * Receives each edit text and the upload frame so bind can pass everything it checked, but keeps
   * only the fields assigned below; the edit texts and frame get no field.
   */
  private RegistrationFormBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView additionalTermsList,
      @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputLayout functionLayout, @NonNull TextInputEditText functionEditText,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText lastNameEditText,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phoneEditText,
      @NonNull SwitchMaterial privacyEmailSwitch, @NonNull SwitchMaterial privacyPhoneSwitch,
      @NonNull TermsBinding termsLayout, @NonNull TextView termsErrorMessage,
      @NonNull FrameLayout uploadPhotoFrameLayout) {
    this.rootView = rootView;
    this.additionalTermsList = additionalTermsList;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.firstNameLayout = firstNameLayout;
    this.functionLayout = functionLayout;
    this.lastNameLayout = lastNameLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.privacyEmailSwitch = privacyEmailSwitch;
    this.privacyPhoneSwitch = privacyPhoneSwitch;
    this.termsLayout = termsLayout;
    this.termsErrorMessage = termsErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom in this order. The first null ends the block, so later views go
      // unchecked and only that one id is reported.
      id = R.id.additional_terms_list;
      RecyclerView additionalTermsList = ViewBindings.findChildViewById(rootView, id);
      if (additionalTermsList == null) {
        break missingId;
      }

      id = R.id.input_confirm_password;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      // Each edit text is checked separately from its layout, so a layout present without its
      // inner edit text still fails, naming the edit text's id.
      id = R.id.input_confirm_password_edit_text;
      TextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.input_first_name_edit_text;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.input_function;
      TextInputLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.input_function_edit_text;
      TextInputEditText functionEditText = ViewBindings.findChildViewById(rootView, id);
      if (functionEditText == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.input_last_name_edit_text;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.input_password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.input_phone_edit_text;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.privacy_email;
      SwitchMaterial privacyEmailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacyEmailSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_phone;
      SwitchMaterial privacyPhoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacyPhoneSwitch == null) {
        break missingId;
      }

      // The terms view is found as a plain View and handed to TermsBinding.bind, which applies its
      // own required-view checks. A failure there throws from that nested call, not from this
      // method's error path.
      id = R.id.terms;
      View termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }
      TermsBinding binding_termsLayout = TermsBinding.bind(termsLayout);

      id = R.id.terms_error_message;
      TextView termsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (termsErrorMessage == null) {
        break missingId;
      }

      // The upload photo frame is required even though it gets no field, so a layout without it
      // cannot be bound.
      id = R.id.upload_photo_frame_layout;
      FrameLayout uploadPhotoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoFrameLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many arguments share a
      // type, so a swap such as firstNameLayout with lastNameLayout would compile and wire the
      // wrong view.
      return new RegistrationFormBinding((LinearLayout) rootView, additionalTermsList,
          confirmPasswordLayout, confirmPasswordEditText, firstNameLayout, firstNameEditText,
          functionLayout, functionEditText, lastNameLayout, lastNameEditText, passwordLayout,
          passwordEditText, phoneLayout, phoneEditText, privacyEmailSwitch, privacyPhoneSwitch,
          binding_termsLayout, termsErrorMessage, uploadPhotoFrameLayout);
    }
    // After a break, id names the first missing view; a layout lacking input_phone_edit_text, for
    // instance, yields a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
