package com.ixretec.ixretec.ui.profile;

import android.view.View;

import com.ixretec.ixretec.adapter.ProfileListItem;

/**
 * Interface definition for a callback to be invoked when an item is clicked.
 */
public interface ProfileItemClickListener {
    /**
     * Receives the clicked item and the view that was tapped, for example to use as a shared
     * element.
     */
    void onItemClick(ProfileListItem item, View view);
}
