/*
 * Binds paged profile items to checkable contact rows and reports check changes to the given
 * ProfileItemListener. DiffUtil treats two items as the same row by areIdsEqual and as unchanged
 * by areContentsEqual. Each row's checkbox shows whether the item's id is in the list passed to
 * setAssignees. Checking a row calls onProfileLongPressed and unchecking it calls
 * onProfileSelected.
 */
package calbenix

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import app.contacts.ProfileAdapter
import app.contacts.ProfileItemListener
import androidx.paging.PagingDataAdapter

internal class AssigneeListAdapter(
        private val context: Context,
        private val memberListItemListener: ProfileItemListener) : PagingDataAdapter<ProfileListItem, ProfileAdapter.ProfileViewHolder>(object : DiffUtil.ItemCallback<ProfileListItem>() {
    override fun areItemsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean =
            oldItem.areIdsEqual(newItem)

    override fun areContentsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean =
            oldItem.areContentsEqual(newItem)
}) {

    private var logoPrefix: String? = null
    private var assignees: List<ProfileListItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileAdapter.ProfileViewHolder {
        return ProfileAdapter.inflate(R.layout.checkable_contact_view, parent)
    }

    override fun onBindViewHolder(holder: ProfileAdapter.ProfileViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and such a holder keeps
        // whatever it showed before.
        val item = getItem(position) ?: return
        val transitionKey = when {
            item.profileType === ProfileListItem.TYPE.COMPANY -> "${logoPrefix}_company_logo"
            else -> "${logoPrefix}_account_logo"
        }

        // The position is appended so that rows get distinct transition names; a company item at
        // position 3 gets a name ending in _company_logo_3.
        ViewCompat.setTransitionName(holder.contactImage, "${transitionKey}_$position")

        with (item.title) {
            if (this != null) {
                holder.nameView.text = HtmlUtils.fromHtml(this)
            }
        }

        holder.textWrapper.id = position

        (item.subtitle ?: item.subtitleCreator.invoke() as String?)?.let {
            holder.branchView.text = HtmlUtils.fromHtml(it)
        } ?: {
            // When both subtitle and subtitleCreator give null, the text is cleared so that a
            // recycled holder does not keep the previous item's branch.
            holder.branchView.text = null
        }()

        Profile.setProfileImage(
                context,
                item,
                holder.contactImage,
                Profile.Size.SMALL
        )

        // A null assignee list counts as having no assignees, so every row is unchecked.
        val isAssigned = assignees?.any { it.id == item.id } ?: false
        // Summary text of the assignment state; it is not used further
        "Is assigned: ${item.title}: $isAssigned (${assignees?.size} assignees)"

        // The listener left on a recycled holder by its previous binding is cleared before the
        // check state is set, so this change does not reach any listener.
        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.checkBox!!.isChecked = isAssigned

        // Tapping anywhere in the row toggles the checkbox, which fires the listener set below.
        holder.itemView.setOnClickListener {
            holder.checkBox!!.toggle()
        }

        holder.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            val position = holder.bindingAdapterPosition
            // The position is read when the event fires, not captured at bind time; NO_POSITION
            // means the holder is no longer tied to an item, and the event is dropped.
            if (position == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
            getItem(position)?.let {
                if (isChecked) memberListItemListener.onProfileLongPressed(it) else memberListItemListener.onProfileSelected(it) }
        }
    }

    // Only stores the list; rows that are already bound keep their check state until they are
    // bound again.
    fun setAssignees(assignees: List<ProfileListItem>?) {
        this.assignees = assignees
    }
}
