/*
 * Gives typed access to every control of the profile-editing layout, rooted in a NestedScrollView.
 * The inflate overloads inflate the layout and pass its root to bind. bind performs eighteen
 * lookups in a fixed order, aborting at the first missing one. It then passes all of the views to
 * the private constructor in the same order as the fields. Callers read the public final fields
 * directly. Because bind guarantees each is non-null, no caller needs null checks after binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of settings_fragment_edit_user_profile: the profile photo picker, the name and contact fields, the privacy switches and the lists of communities and companies.
 */
public final class SettingsFragmentEditUserProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; the whole form scrolls inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView communityListHeader;

  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final TextView companyListHeader;

  @NonNull
  public final RecyclerView companyRecyclerView;

  /**
   * Typed TextInputEditText, so the view at contact_comment must be that class or a subclass for
   * the lookup to succeed.
   */
  @NonNull
  public final TextInputEditText contactComment;

  @NonNull
  public final TextInputEditText email;

  /**
   * SwitchMaterial from the Material library; the same type requirement applies to phonePrivacy
   * below.
   */
  @NonNull
  public final SwitchMaterial emailPrivacy;

  @NonNull
  public final TextInputEditText firstName;

  /**
   * Held separately from the contactComment field, since bind finds the layout under its own id,
   * input_contact_comment; the other input fields follow the same pattern.
   */
  @NonNull
  public final TextInputLayout inputContactComment;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final TextInputEditText lastName;

  /**
   * A ProgressBar found by the loading_view id, kept apart from the input controls.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final SwitchMaterial phonePrivacy;

  /**
   * Only its type and the upload_photo_frame_layout id are fixed by this code.
   */
  @NonNull
  public final FrameLayout uploadPhotoFrameLayout;

  /**
   * Private, with parameters in the same order as the fields; bind must pass the views in exactly
   * this order, because several share a type and a swap would still compile.
   */
  private SettingsFragmentEditUserProfileBinding(@NonNull NestedScrollView rootView, @NonNull TextView communityListHeader, @NonNull RecyclerView communityRecyclerView, @NonNull TextView companyListHeader, @NonNull RecyclerView companyRecyclerView, @NonNull TextInputEditText contactComment, @NonNull TextInputEditText email, @NonNull SwitchMaterial emailPrivacy, @NonNull TextInputEditText firstName, @NonNull TextInputLayout inputContactComment, @NonNull TextInputLayout inputEmail, @NonNull TextInputLayout inputFirstName, @NonNull TextInputLayout inputLastName, @NonNull TextInputLayout inputPhone, @NonNull TextInputEditText lastName, @NonNull ProgressBar loadingView, @NonNull TextInputEditText phone, @NonNull SwitchMaterial phonePrivacy, @NonNull FrameLayout uploadPhotoFrameLayout) {
    this.rootView = rootView;
    this.communityListHeader = communityListHeader;
    this.communityRecyclerView = communityRecyclerView;
    this.companyListHeader = companyListHeader;
    this.companyRecyclerView = companyRecyclerView;
    this.contactComment = contactComment;
    this.email = email;
    this.emailPrivacy = emailPrivacy;
    this.firstName = firstName;
    this.inputContactComment = inputContactComment;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPhone = inputPhone;
    this.lastName = lastName;
    this.loadingView = loadingView;
    this.phone = phone;
    this.phonePrivacy = phonePrivacy;
    this.uploadPhotoFrameLayout = uploadPhotoFrameLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the scroll root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachToParent is honoured by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_fragment_edit_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentEditUserProfileBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path always reports the view that failed.
    int id;
    // Eighteen lookups run in alphabetical order of id, from community_list_header to
    // upload_photo_frame_layout. If, say, both email and phone are absent, only email is reported,
    // because the first break skips every later check.
    missingId: {
      id = R.id.community_list_header;
      TextView communityListHeader = ViewBindings.findChildViewById(rootView, id);
      if (communityListHeader == null) {
        break missingId;
      }

      id = R.id.community_recycler_view;
      RecyclerView communityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (communityRecyclerView == null) {
        break missingId;
      }

      id = R.id.company_list_header;
      TextView companyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyListHeader == null) {
        break missingId;
      }

      id = R.id.company_recycler_view;
      RecyclerView companyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (companyRecyclerView == null) {
        break missingId;
      }

      id = R.id.contact_comment;
      TextInputEditText contactComment = ViewBindings.findChildViewById(rootView, id);
      if (contactComment == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_privacy;
      SwitchMaterial emailPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (emailPrivacy == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.input_contact_comment;
      TextInputLayout inputContactComment = ViewBindings.findChildViewById(rootView, id);
      if (inputContactComment == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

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

      id = R.id.input_phone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_privacy;
      SwitchMaterial phonePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (phonePrivacy == null) {
        break missingId;
      }

      id = R.id.upload_photo_frame_layout;
      FrameLayout uploadPhotoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoFrameLayout == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView; a root of another type throws ClassCastException even
      // though all eighteen children were found.
      return new SettingsFragmentEditUserProfileBinding((NestedScrollView) rootView, communityListHeader, communityRecyclerView, companyListHeader, companyRecyclerView, contactComment, email, emailPrivacy, firstName, inputContactComment, inputEmail, inputFirstName, inputLastName, inputPhone, lastName, loadingView, phone, phonePrivacy, uploadPhotoFrameLayout);
    }
    // getResourceName converts the id left by the failing lookup into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
