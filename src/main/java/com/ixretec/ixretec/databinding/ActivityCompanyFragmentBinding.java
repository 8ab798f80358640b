/*
 * Gives typed access to the fourteen required views of the company profile layout: header images
 * and toolbars in a collapsing app bar, four profile cards, two map frames, a message button and
 * the pull-to-refresh container. Both inflate overloads feed bind, which resolves ids one by one
 * below the root and fails on the first missing one, naming its resource. A binding holds only
 * final references, so a new layout instance needs a new bind call.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixretec.ixretec.ui.profile.AboutCardView;
import com.ixretec.ixretec.ui.profile.ContactCardView;
import com.ixretec.ixretec.ui.profile.DescriptionCardView;
import com.ixretec.ixretec.ui.profile.ProfileListCardView;

/**
 * Holds the views of activity_company_fragment: the collapsing header, the about, contact and description cards, the map and the contacts of a company.
 */
public final class ActivityCompanyFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AboutCardView cardAbout;

  @NonNull
  public final ContactCardView cardContactInfo;

  @NonNull
  public final ProfileListCardView cardContacts;

  @NonNull
  public final DescriptionCardView cardDescription;

  @NonNull
  public final AppBarLayout companyProfileAppbar;

  @NonNull
  public final ImageView companyToolbarHeader;

  @NonNull
  public final ImageView companyToolbarTypeImage;

  @NonNull
  public final FrameLayout containerMap;

  @NonNull
  public final FloatingActionButton imgActionMessage;

  /**
   * map is looked up by its own id, separate from containerMap, and both must be present.
   */
  @NonNull
  public final FrameLayout map;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final View scrimTop;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * The argument order follows the field order, which is alphabetical by id. bind passes values by
   * position, so reordering one side silently swaps views of the same type, such as the two header
   * ImageViews.
   */
  private ActivityCompanyFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AboutCardView cardAbout, @NonNull ContactCardView cardContactInfo, @NonNull ProfileListCardView cardContacts, @NonNull DescriptionCardView cardDescription, @NonNull AppBarLayout companyProfileAppbar, @NonNull ImageView companyToolbarHeader, @NonNull ImageView companyToolbarTypeImage, @NonNull FrameLayout containerMap, @NonNull FloatingActionButton imgActionMessage, @NonNull FrameLayout map, @NonNull SwipeRefreshLayout refresh, @NonNull View scrimTop, @NonNull MaterialToolbar toolbar, @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.cardAbout = cardAbout;
    this.cardContactInfo = cardContactInfo;
    this.cardContacts = cardContacts;
    this.cardDescription = cardDescription;
    this.companyProfileAppbar = companyProfileAppbar;
    this.companyToolbarHeader = companyToolbarHeader;
    this.companyToolbarTypeImage = companyToolbarTypeImage;
    this.containerMap = containerMap;
    this.imgActionMessage = imgActionMessage;
    this.map = map;
    this.refresh = refresh;
    this.scrimTop = scrimTop;
    this.toolbar = toolbar;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that was cast in bind; there is no separate lookup for it.
    return rootView;
  }

  @NonNull
  public static ActivityCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. When asked, addView
    // attaches afterwards, and bind then runs on the same root.
    View root = inflater.inflate(R.layout.activity_company_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after any break id names exactly the view that
    // failed, and the lookups after it are not attempted.
    missingId: {
      id = R.id.card_about;
      AboutCardView cardAbout = ViewBindings.findChildViewById(rootView, id);
      if (cardAbout == null) {
        break missingId;
      }

      id = R.id.card_contact_info;
      ContactCardView cardContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardContactInfo == null) {
        break missingId;
      }

      id = R.id.card_contacts;
      ProfileListCardView cardContacts = ViewBindings.findChildViewById(rootView, id);
      if (cardContacts == null) {
        break missingId;
      }

      id = R.id.card_description;
      DescriptionCardView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.company_profile_appbar;
      AppBarLayout companyProfileAppbar = ViewBindings.findChildViewById(rootView, id);
      if (companyProfileAppbar == null) {
        break missingId;
      }

      id = R.id.company_toolbar_header;
      ImageView companyToolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbarHeader == null) {
        break missingId;
      }

      id = R.id.company_toolbar_type_image;
      ImageView companyToolbarTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbarTypeImage == null) {
        break missingId;
      }

      id = R.id.container_map;
      FrameLayout containerMap = ViewBindings.findChildViewById(rootView, id);
      if (containerMap == null) {
        break missingId;
      }

      id = R.id.img_action_message;
      FloatingActionButton imgActionMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgActionMessage == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.refresh;
      // refresh is this layout's SwipeRefreshLayout; its id differs from the swipe_refresh_layout
      // id used by the account binding.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.scrim_top;
      View scrimTop = ViewBindings.findChildViewById(rootView, id);
      if (scrimTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // The cast is unchecked until here: a root that is not a CoordinatorLayout throws
      // ClassCastException after all fourteen lookups have passed.
      return new ActivityCompanyFragmentBinding((CoordinatorLayout) rootView, cardAbout, cardContactInfo, cardContacts, cardDescription, companyProfileAppbar, companyToolbarHeader, companyToolbarTypeImage, containerMap, imgActionMessage, map, refresh, scrimTop, toolbar, toolbarCollapsing);
    }
    // Resolves the int id to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding surfaces as an unchecked NullPointerException at bind
    // time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
