/*
 * Gives typed access to the twelve required views of the account screen layout inside a
 * CoordinatorLayout root. Both inflate overloads end in bind, which looks each id up beneath the
 * root in a fixed order and builds the binding only when all are present. The first absent id
 * stops the walk and is reported by resource name. The fields are final and set once in the
 * private constructor, so a binding never changes which views it points to.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixretec.ixretec.ui.profile.ContactCardView;
import com.ixretec.ixretec.ui.profile.ProfileListCardView;

/**
 * Holds the views of activity_account_fragment: the collapsing header, the contact card and the profile lists of an account.
 */
public final class ActivityAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout accountAppbar;

  @NonNull
  public final ProfileListCardView cardCommunityManagerOf;

  @NonNull
  public final ContactCardView cardContact;

  @NonNull
  public final ProfileListCardView cardMyCommunities;

  @NonNull
  public final ProfileListCardView cardUserOf;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView companyToolbarHeader;

  @NonNull
  public final ImageView companyToolbarTypeImage;

  @NonNull
  public final FloatingActionButton fabContact;

  @NonNull
  public final View scrimTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor is private, so the only way in is through bind, which has already checked
   * every argument for null.
   */
  private ActivityAccountFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout accountAppbar, @NonNull ProfileListCardView cardCommunityManagerOf, @NonNull ContactCardView cardContact, @NonNull ProfileListCardView cardMyCommunities, @NonNull ProfileListCardView cardUserOf, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView companyToolbarHeader, @NonNull ImageView companyToolbarTypeImage, @NonNull FloatingActionButton fabContact, @NonNull View scrimTop, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountAppbar = accountAppbar;
    this.cardCommunityManagerOf = cardCommunityManagerOf;
    this.cardContact = cardContact;
    this.cardMyCommunities = cardMyCommunities;
    this.cardUserOf = cardUserOf;
    this.collapsingToolbar = collapsingToolbar;
    this.companyToolbarHeader = companyToolbarHeader;
    this.companyToolbarTypeImage = companyToolbarTypeImage;
    this.fabContact = fabContact;
    this.scrimTop = scrimTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that bind cast to CoordinatorLayout, so callers get it without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, after inflating with
    // the parent has already built layout params of the parent's type.
    View root = inflater.inflate(R.layout.activity_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, every successful lookup falls through to the return, and any break
    // lands after the block with id still holding the lookup that failed.
    missingId: {
      id = R.id.account_appbar;
      // findChildViewById searches the root's descendants, so a view with this id elsewhere in the
      // window is not found.
      AppBarLayout accountAppbar = ViewBindings.findChildViewById(rootView, id);
      if (accountAppbar == null) {
        break missingId;
      }

      id = R.id.card_community_manager_of;
      ProfileListCardView cardCommunityManagerOf = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunityManagerOf == null) {
        break missingId;
      }

      id = R.id.card_contact;
      ContactCardView cardContact = ViewBindings.findChildViewById(rootView, id);
      if (cardContact == null) {
        break missingId;
      }

      id = R.id.card_my_communities;
      ProfileListCardView cardMyCommunities = ViewBindings.findChildViewById(rootView, id);
      if (cardMyCommunities == null) {
        break missingId;
      }

      id = R.id.card_user_of;
      ProfileListCardView cardUserOf = ViewBindings.findChildViewById(rootView, id);
      if (cardUserOf == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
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

      id = R.id.fab_contact;
      FloatingActionButton fabContact = ViewBindings.findChildViewById(rootView, id);
      if (fabContact == null) {
        break missingId;
      }

      id = R.id.scrim_top;
      View scrimTop = ViewBindings.findChildViewById(rootView, id);
      if (scrimTop == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CoordinatorLayout,
      // even when every id was found.
      return new ActivityAccountFragmentBinding((CoordinatorLayout) rootView, accountAppbar, cardCommunityManagerOf, cardContact, cardMyCommunities, cardUserOf, collapsingToolbar, companyToolbarHeader, companyToolbarTypeImage, fabContact, scrimTop, swipeRefreshLayout, toolbar);
    }
    // getResourceName gives the package:id/name form, so a missing toolbar, for example, is named
    // by its full id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers never see a
    // half-bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
