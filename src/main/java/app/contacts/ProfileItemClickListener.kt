/*
 * Callback that ProfileAdapter calls with a clicked row's item and image view.
 */
package app.contacts

import android.view.View
import com.ixretec.ixretec.adapter.ProfileListItem

interface ProfileItemClickListener {
    fun onItemClick(profileItem: ProfileListItem, image: View)
}
