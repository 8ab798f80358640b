/*
 * Fills LceRecyclerFragment's recycler and swipe-refresh fields from a given view tree and clears
 * them again on unbind. The constructor looks up both ids as required views of the stated types.
 * unbind nulls both fields and works only once; a second call throws IllegalStateException.
 */
package com.ixretec.ixretec.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.chainelsbv.ixretec.diskuss.R;

import butterknife.internal.Utils;

public class LceRecyclerFragment_ViewBinding implements Unbinder {
  private LceRecyclerFragment target;

  public LceRecyclerFragment_ViewBinding(LceRecyclerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LceRecyclerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
