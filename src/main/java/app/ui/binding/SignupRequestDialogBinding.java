/*
 * Gives typed access to the signup-request dialog, whose scrolling root holds a user block, a
 * company block, a role list, a rights radio group, accept and deny buttons, and a loading
 * indicator. inflate creates the view from dialog_signup_view_request and passes it to bind. bind
 * looks up each required child in a fixed order and throws on the first missing one. The
 * constructor keeps the views that callers work with and drops the structural ones, although bind
 * still insists that those exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.button.MaterialButton;

/**
 * Viewbinding class for dialog_signup_view_request.xml.
 */
public final class SignupRequestDialogBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView. bind casts to it only after every lookup passes, so a wrong
   * root type fails with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final TextView assignRightsExplain;

  @NonNull
  public final TextView assignRolesExplain;

  @NonNull
  public final TextView companyAdress;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final MaterialButton denyButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView roleList;

  /**
   * Its three radio buttons are checked by bind but not stored, so code using this binding reaches
   * them only through this group, for instance by its checked button ID.
   */
  @NonNull
  public final RadioGroup selectRight;

  /**
   * A ConstraintLayout Group is a helper that draws nothing itself; changing its visibility
   * applies to the views it references.
   */
  @NonNull
  public final Group selectRoleGroup;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userFunction;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  // Wrappers, header and radio buttons are required by bind but not kept as fields.
  private SignupRequestDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton acceptButton, @NonNull TextView assignRightsExplain,
      @NonNull TextView assignRolesExplain, @NonNull TextView companyAdress,
      @NonNull ImageView companyLogo, @NonNull TextView companyName,
      @NonNull RelativeLayout companyWrapper, @NonNull MaterialButton denyButton,
      @NonNull TextView dialogHeader, @NonNull LinearLayout linearLayoutRolesWrapper,
      @NonNull LinearLayout linearLayoutRightsWrapper, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView roleList, @NonNull RadioGroup selectRight,
      @NonNull RadioButton selectRightAdmin, @NonNull RadioButton selectRightSpectator,
      @NonNull RadioButton selectRightUser, @NonNull Group selectRoleGroup,
      @NonNull TextView userEmail, @NonNull TextView userFunction, @NonNull ImageView userLogo,
      @NonNull TextView userName, @NonNull TextView userPhone,
      @NonNull RelativeLayout userWrapper) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.assignRightsExplain = assignRightsExplain;
    this.assignRolesExplain = assignRolesExplain;
    this.companyAdress = companyAdress;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.denyButton = denyButton;
    this.progressBar = progressBar;
    this.roleList = roleList;
    this.selectRight = selectRight;
    this.selectRoleGroup = selectRoleGroup;
    this.userEmail = userEmail;
    this.userFunction = userFunction;
    this.userLogo = userLogo;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root can be returned and added explicitly
    // below. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_signup_view_request, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the view is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static SignupRequestDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // Locals found before a failing lookup are simply discarded. For example, if dialog_header is
    // missing, the seven earlier finds are dropped and id holds R.id.dialog_header at the break.
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.assign_rights_explain;
      TextView assignRightsExplain = ViewBindings.findChildViewById(rootView, id);
      if (assignRightsExplain == null) {
        break missingId;
      }

      id = R.id.assign_roles_explain;
      TextView assignRolesExplain = ViewBindings.findChildViewById(rootView, id);
      if (assignRolesExplain == null) {
        break missingId;
      }

      id = R.id.company_adress;
      TextView companyAdress = ViewBindings.findChildViewById(rootView, id);
      if (companyAdress == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_wrapper;
      RelativeLayout companyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (companyWrapper == null) {
        break missingId;
      }

      id = R.id.deny_button;
      MaterialButton denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      TextView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      // Both wrapper layouts are found by their numbered IDs and passed to the constructor, which
      // keeps neither of them.
      id = R.id.linearLayout1;
      LinearLayout linearLayoutRolesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRolesWrapper == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayoutRightsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRightsWrapper == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.role_list;
      RecyclerView roleList = ViewBindings.findChildViewById(rootView, id);
      if (roleList == null) {
        break missingId;
      }

      // The group and its buttons are separate required lookups. Finding the group does not stand
      // in for its buttons, so a layout missing any one button fails at that button's check.
      id = R.id.select_right;
      RadioGroup selectRight = ViewBindings.findChildViewById(rootView, id);
      if (selectRight == null) {
        break missingId;
      }

      id = R.id.select_right_admin;
      RadioButton selectRightAdmin = ViewBindings.findChildViewById(rootView, id);
      if (selectRightAdmin == null) {
        break missingId;
      }

      id = R.id.select_right_spectator;
      RadioButton selectRightSpectator = ViewBindings.findChildViewById(rootView, id);
      if (selectRightSpectator == null) {
        break missingId;
      }

      id = R.id.select_right_user;
      RadioButton selectRightUser = ViewBindings.findChildViewById(rootView, id);
      if (selectRightUser == null) {
        break missingId;
      }

      // findChildViewById matches by ID alone, so this Group is found like any drawn child and
      // must exist for bind to succeed.
      id = R.id.select_role_group;
      Group selectRoleGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectRoleGroup == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_function;
      TextView userFunction = ViewBindings.findChildViewById(rootView, id);
      if (userFunction == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // user_wrapper is the last check, so it is reported only when every earlier child exists.
      id = R.id.user_wrapper;
      RelativeLayout userWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userWrapper == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters exactly. Several neighbouring
      // parameters share a type (TextView, RelativeLayout, LinearLayout, RadioButton), so swapping
      // two of them would still compile but wire the wrong view to a field.
      return new SignupRequestDialogBinding((NestedScrollView) rootView, acceptButton,
          assignRightsExplain, assignRolesExplain, companyAdress, companyLogo, companyName,
          companyWrapper, denyButton, dialogHeader, linearLayoutRolesWrapper,
          linearLayoutRightsWrapper, progressBar, roleList, selectRight, selectRightAdmin,
          selectRightSpectator, selectRightUser, selectRoleGroup, userEmail, userFunction, userLogo,
          userName, userPhone, userWrapper);
    }
    // The resource name comes from the root's Resources, so the message shows the full name of the
    // first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
