/*
 * Wraps an inflated recipients layout and exposes its search box, progress bar and two recycler
 * views as typed fields. Only bind is offered, so the caller must inflate the layout. bind checks
 * the four children in field order and builds the object once all are found.
 */
package com.ixretec.ixretec.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds alarm_fragment_recipients: the company search, its results and the recipient lists.
 */
public final class AlarmFragmentRecipientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  /**
   * This view is looked up by recycler_view, an id name the alarm list layout also uses. The
   * lookup is limited to this root, so the two do not clash.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private AlarmFragmentRecipientsBinding(@NonNull LinearLayout rootView, @NonNull SearchView searchView, @NonNull ProgressBar progressBar, @NonNull RecyclerView searchResultsRecyclerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.progressBar = progressBar;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentRecipientsBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // Each step overwrites id before its lookup, so on a break id names exactly the missing view.
    // For example, with search_view and progress_bar present but search_results_recycler_view
    // absent, the message names search_results_recycler_view and recycler_view is never searched.
    missingId: {
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_results_recycler_view;
      RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of the wrong type shows up as
      // ClassCastException rather than as the missing-view error.
      return new AlarmFragmentRecipientsBinding((LinearLayout) rootView, searchView, progressBar, searchResultsRecyclerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
