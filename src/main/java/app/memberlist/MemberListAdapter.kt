/*
 * Shows a paged list of ProfileListItem rows, either as full contact entries with name, subtitle
 * and profile image or, with plainTextMode set, as subtitle-only text. logoPrefix and
 * plainTextMode are read at bind time, so changing them affects only rows bound afterwards.
 */
package app.memberlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import app.contacts.ProfileAdapter
import app.contacts.ProfileAdapter.ProfileViewHolder
import app.contacts.ProfileItemClickListener
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.fromHtml
import com.chainelsbv.ixretec.diskuss.R
import androidx.paging.PagingDataAdapter

class MemberListAdapter(private val context: Context, private val memberListItemListener: ProfileItemClickListener) :
    PagingDataAdapter<ProfileListItem, ProfileViewHolder>(object :
        DiffUtil.ItemCallback<ProfileListItem>() {
        /**
         * Items with equal ids count as the same row, so a change there is compared by content
         * instead of being treated as a removal and an insert.
         */
        override fun areItemsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean {
            return oldItem.areIdsEqual(newItem)
        }

        override fun areContentsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean {
            return oldItem.areContentsEqual(newItem)
        }
    }) {

    var logoPrefix: String? = null
    var plainTextMode = false

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        "Item position: $position"
        val item = getItem(position)

        // getItem gives null for a row Paging has not loaded yet, and then nothing is bound.
        item?.let {
            // Each mode hides or shows the image and branch views, because a recycled holder may
            // still carry the other mode's visibility.
            if (plainTextMode) {
                holder.nameView.text = it.subtitle?.fromHtml()
                holder.contactImage.hide()
                holder.branchView.hide()
            } else {
                holder.contactImage.show()
                holder.branchView.show()

                // With logoPrefix "team", an ACCOUNT item at position 3 gets "team_account_logo_3"
                // and any other type "team_company_logo_3"; the position suffix keeps names
                // distinct across rows.
                var transitionName =
                    if (item.profileType == ProfileListItem.TYPE.ACCOUNT) "${logoPrefix}_account_logo" else "${logoPrefix}_company_logo"
                transitionName += "_${position}"
                ViewCompat.setTransitionName(holder.contactImage, transitionName)

                it.title?.let {
                    holder.nameView.text = it.fromHtml()
                }
                holder.textWrapper.id = position

                val subtitle = it.subtitle ?: it.subtitleCreator()
                if (subtitle != null) {
                    holder.branchView.text = subtitle.fromHtml()
                } else {
                    // Cleared rather than skipped so a recycled holder does not show the previous
                    // row's subtitle.
                    holder.branchView.text = null
                }

                Profile.setProfileImage(context, item, holder.contactImage, Profile.Size.SMALL)
            }

            // Set Click Handlers
            holder.itemView.setOnClickListener { onContactImageClicked(item, it) }
        }
    }

    private fun onContactImageClicked(profile: ProfileListItem, view: View) {
        memberListItemListener.onItemClick(profile, view.findViewById(R.id.imageViewContact))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        return ProfileAdapter.inflate(
            R.layout.contact_view,
            parent
        )
    }
}
