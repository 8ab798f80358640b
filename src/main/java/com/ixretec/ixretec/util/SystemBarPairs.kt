/*
 * Appends the status and navigation bar background views, paired with the window's standard
 * transition names, to a shared-element list for an activity transition. Each view is added only
 * when it is found.
 */
package com.ixretec.ixretec.util

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity

fun addSystemBarPairs(activity: FragmentActivity?, pairs: MutableList<Pair<View, String>>) {
    // Below Lollipop, or with a null activity, the list is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val statusBackground: View? =
            activity?.window?.decorView?.findViewById(android.R.id.statusBarBackground)
        val navigationBackground: View? =
            activity?.findViewById(android.R.id.navigationBarBackground)
        if (statusBackground != null) {
            pairs.add(Pair.create(statusBackground, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
        }
        if (navigationBackground != null) {
            pairs.add(Pair.create(navigationBackground, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
        }
    }
}
