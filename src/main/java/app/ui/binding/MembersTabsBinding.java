/*
 * Binds a members screen laid out in a FrameLayout root: a content LinearLayout, a favorite-groups
 * RecyclerView, a TabLayout, a ViewPager2 and a FragmentContainerView for search. Only bind is
 * offered; it finds each child by id in turn and casts the root partway through, throwing on the
 * first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.tabs.TabLayout;

public final class MembersTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView favoriteGroupsRecyclerView;

  @NonNull
  public final TabLayout membersTabs;

  @NonNull
  public final ViewPager2 membersTabsPager;

  @NonNull
  public final FragmentContainerView searchFragment;

  private MembersTabsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull RecyclerView favoriteGroupsRecyclerView, @NonNull FrameLayout frameLayout,
      @NonNull TabLayout membersTabs, @NonNull ViewPager2 membersTabsPager,
      @NonNull FragmentContainerView searchFragment) {
    this.rootView = rootView;
    this.content = content;
    this.favoriteGroupsRecyclerView = favoriteGroupsRecyclerView;
    this.membersTabs = membersTabs;
    this.membersTabsPager = membersTabsPager;
    this.searchFragment = searchFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is content, favorite_groups_recyclerview, member_tabs, members_tabs_pager,
   * search_fragment; the first one missing is the id named in the exception.
   */
  @NonNull
  public static MembersTabsBinding bind(@NonNull View rootView) {
    // A missing view is reported by the id of the last lookup.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.favorite_groups_recyclerview;
      RecyclerView favoriteGroupsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupsRecyclerView == null) {
        break missingId;
      }

      // This cast sits between lookups: a non-FrameLayout root throws ClassCastException only
      // after content and favorite_groups_recyclerview were found, and before member_tabs is
      // checked.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // The field is membersTabs but the id is member_tabs, singular; the layout must use that id
      // for binding to succeed.
      id = R.id.member_tabs;
      TabLayout membersTabs = ViewBindings.findChildViewById(rootView, id);
      if (membersTabs == null) {
        break missingId;
      }

      id = R.id.members_tabs_pager;
      ViewPager2 membersTabsPager = ViewBindings.findChildViewById(rootView, id);
      if (membersTabsPager == null) {
        break missingId;
      }

      id = R.id.search_fragment;
      FragmentContainerView searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      // frameLayout is the same object as rootView.
      return new MembersTabsBinding((FrameLayout) rootView, content, favoriteGroupsRecyclerView,
          frameLayout, membersTabs, membersTabsPager, searchFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
