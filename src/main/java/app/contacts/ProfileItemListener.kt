/*
 * Adds selection and long-press callbacks for profile list items to the click listener.
 */
package app.contacts

import com.ixretec.ixretec.adapter.ProfileListItem

interface ProfileItemListener : ProfileItemClickListener {
    fun onProfileSelected(item: ProfileListItem)
    fun onProfileLongPressed(item: ProfileListItem)
}
