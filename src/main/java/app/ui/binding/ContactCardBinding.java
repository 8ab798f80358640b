/*
 * Gives typed access to the children of a contact card whose root is a CardView: social-media
 * buttons, the mail, phone and web rows, and a remark text. Callers pass an already inflated root
 * to bind. bind looks up every required child by ID and throws on the first one that is absent.
 * Otherwise it builds the binding through the private constructor. After construction the object
 * only hands out the views it holds, and none of its fields can change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Viewbinding class for the contact card layout.
 */
public final class ContactCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each of the twelve public fields is non-null, because bind throws before the constructor runs
   * if any required child is missing.
   */
  @NonNull
  public final ImageView buttonFacebook;

  @NonNull
  public final ImageView buttonInstagram;

  @NonNull
  public final ImageView buttonLinkedin;

  @NonNull
  public final ImageView buttonTwitter;

  @NonNull
  public final TextView contactMailText;

  @NonNull
  public final LinearLayout contactMailWrapper;

  @NonNull
  public final TextView contactPhoneText;

  @NonNull
  public final LinearLayout contactPhoneWrapper;

  @NonNull
  public final TextView contactRemark;

  @NonNull
  public final TextView contactWebText;

  @NonNull
  public final LinearLayout contactWebWrapper;

  @NonNull
  public final LinearLayout socialMediaWrapper;

  // imageView2 to imageView4 are required by bind but not kept as fields.
  private ContactCardBinding(@NonNull CardView rootView, @NonNull ImageView buttonFacebook,
      @NonNull ImageView buttonInstagram, @NonNull ImageView buttonLinkedin,
      @NonNull ImageView buttonTwitter, @NonNull TextView contactMailText,
      @NonNull LinearLayout contactMailWrapper, @NonNull TextView contactPhoneText,
      @NonNull LinearLayout contactPhoneWrapper, @NonNull TextView contactRemark,
      @NonNull TextView contactWebText, @NonNull LinearLayout contactWebWrapper,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull LinearLayout socialMediaWrapper) {
    this.rootView = rootView;
    this.buttonFacebook = buttonFacebook;
    this.buttonInstagram = buttonInstagram;
    this.buttonLinkedin = buttonLinkedin;
    this.buttonTwitter = buttonTwitter;
    this.contactMailText = contactMailText;
    this.contactMailWrapper = contactMailWrapper;
    this.contactPhoneText = contactPhoneText;
    this.contactPhoneWrapper = contactPhoneWrapper;
    this.contactRemark = contactRemark;
    this.contactWebText = contactWebText;
    this.contactWebWrapper = contactWebWrapper;
    this.socialMediaWrapper = socialMediaWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The root must be a CardView that contains every looked-up child. A missing child produces a
   * NullPointerException naming its ID. If all children exist but the root is another type, the
   * final cast throws ClassCastException instead.
   */
  @NonNull
  public static ContactCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // The block can only end by returning or by a break, so any control that reaches the code
    // after it means one lookup returned null.
    missingId: {
      // Setting id before each lookup keeps it in step with the view being searched. For example,
      // if the Facebook and Instagram buttons are found but the LinkedIn one is not, id still
      // holds R.id.btn_linkedin when the break fires.
      id = R.id.btn_facebook;
      ImageView buttonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebook == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      ImageView buttonInstagram = ViewBindings.findChildViewById(rootView, id);
      if (buttonInstagram == null) {
        break missingId;
      }

      id = R.id.btn_linkedin;
      ImageView buttonLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinkedin == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      ImageView buttonTwitter = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwitter == null) {
        break missingId;
      }

      id = R.id.contact_mail_text;
      TextView contactMailText = ViewBindings.findChildViewById(rootView, id);
      if (contactMailText == null) {
        break missingId;
      }

      id = R.id.contact_mail_wrapper;
      LinearLayout contactMailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactMailWrapper == null) {
        break missingId;
      }

      id = R.id.contact_phone_text;
      TextView contactPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneText == null) {
        break missingId;
      }

      id = R.id.contact_phone_wrapper;
      LinearLayout contactPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneWrapper == null) {
        break missingId;
      }

      id = R.id.contact_remark;
      TextView contactRemark = ViewBindings.findChildViewById(rootView, id);
      if (contactRemark == null) {
        break missingId;
      }

      id = R.id.contact_web_text;
      TextView contactWebText = ViewBindings.findChildViewById(rootView, id);
      if (contactWebText == null) {
        break missingId;
      }

      id = R.id.contact_web_wrapper;
      LinearLayout contactWebWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactWebWrapper == null) {
        break missingId;
      }

      // These image views are checked exactly like the stored children, so a layout without any
      // one of them fails to bind.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.social_media_wrapper;
      LinearLayout socialMediaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaWrapper == null) {
        break missingId;
      }

      // The cast to CardView happens only here, after all lookups have passed.
      return new ContactCardBinding((CardView) rootView, buttonFacebook, buttonInstagram,
          buttonLinkedin, buttonTwitter, contactMailText, contactMailWrapper, contactPhoneText,
          contactPhoneWrapper, contactRemark, contactWebText, contactWebWrapper, imageView2,
          imageView3, imageView4, socialMediaWrapper);
    }
    // getResourceName turns the integer ID into its full resource name for the message. Because
    // lookups stop at the first null, only the earliest missing view in lookup order is reported,
    // even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
