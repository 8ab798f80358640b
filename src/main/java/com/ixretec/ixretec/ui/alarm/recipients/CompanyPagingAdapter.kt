/*
 * Shows paged companies and checks each row whose id is in recipientIds, a set that submitList
 * rebuilds. Paging data and recipients change independently of each other, and row actions reach
 * the CompanyListener through each CompanyViewHolder.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.CheckableContactViewBinding
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company

/**
 * The paged companies of the community; a company that is among the recipients given to
 * [submitList] is shown checked.
 */
class CompanyPagingAdapter(
    private val listener: CompanyListener
) : PagingDataAdapter<AlarmRecipientCompany, CompanyViewHolder>(DIFF_CALLBACK) {

    private var recipientIds: Set<String> = emptySet()

    /**
     * The current recipients, which decide which rows are checked.
     */
    fun submitList(recipients: List<Company>) {
        // Duplicate ids collapse in the set, and an empty list leaves every row unchecked.
        recipientIds = recipients.map { it.id }.toSet()
        // The checked state lies outside the paged items, so DiffUtil sees no change and every row
        // must be rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder =
        CompanyViewHolder(CheckableContactViewBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        // A null item, such as an unloaded placeholder, leaves the holder as it was.
        getItem(position)?.let { holder.bind(it, it.id in recipientIds) }
    }

    companion object {
        /**
         * Rows match by id and rebind only when the items' own content comparison finds a
         * difference.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AlarmRecipientCompany>() {
            override fun areItemsTheSame(oldItem: AlarmRecipientCompany, newItem: AlarmRecipientCompany) =
                oldItem.areIdsEqual(newItem)

            override fun areContentsTheSame(oldItem: AlarmRecipientCompany, newItem: AlarmRecipientCompany) =
                oldItem.areContentsEqual(newItem)
        }
    }
}
