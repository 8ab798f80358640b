/*
 * Binds one list page of discounts, rooted in a LinearLayout, to four typed fields: the search
 * field, the swipe-to-refresh wrapper, the list and a text view for empty favorites. bind finds
 * each by id in field order and builds the instance only when all four are present.
 */
package com.ixretec.ixretec.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds discounts_recycler_layout: one page of discounts with its search field.
 */
public final class DiscountsRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyFavorites;

  private DiscountsRecyclerLayoutBinding(@NonNull LinearLayout rootView, @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView emptyFavorites) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyFavorites = emptyFavorites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountsRecyclerLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // The lookups share one id variable, and each step overwrites it before searching, so at a
    // break it holds exactly the id that returned null. Example: search_view and swipe_refresh are
    // found but recycler_view is missing. The message names recycler_view, and empty_favorites is
    // never looked up.
    missingId: {
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_favorites;
      TextView emptyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavorites == null) {
        break missingId;
      }

      return new DiscountsRecyclerLayoutBinding((LinearLayout) rootView, searchView, swipeRefresh, recyclerView, emptyFavorites);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
