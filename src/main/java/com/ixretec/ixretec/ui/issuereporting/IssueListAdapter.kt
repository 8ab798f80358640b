/*
 * Shows paged issues in a RecyclerView as one card per IssueV2, with company logo, title, number,
 * status badge, reporter and company line, optional location and creation date. PagingDataAdapter
 * supplies the items and compares them with DIFF_CALLBACK. onCreateViewHolder inflates an
 * ItemIssueBinding, and onBindViewHolder fills it through IssueViewHolder.bind. Each holder sets
 * its click listener once when it is created, then looks the issue up again at click time and
 * passes it to actionListener.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.IssueStatusColors
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import app.ui.binding.ItemIssueBinding
import dates.DateFormatUtils
import app.ui.view.hide
import app.ui.view.show

class IssueListAdapter(private val context: Context, private val actionListener: IssueActionListener) : PagingDataAdapter<IssueV2, IssueListAdapter.IssueViewHolder>(IssueListAdapter.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        val issue = this.getItem(position)
        // getItem returns null for a placeholder that paging has not loaded yet; such a row is not
        // bound.
        if (issue != null) {
            holder.bind(issue)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        return IssueViewHolder(ItemIssueBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class IssueViewHolder(private val binding: ItemIssueBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured in bind, because rows
                // shift as pages load and diffs apply. NO_POSITION means the holder's position
                // cannot currently be resolved, so the click is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    getItem(position)?.let {
                        actionListener.onIssueClick(it)
                    }
                }
            }
        }

        fun bind(issue: IssueV2) {
            val context = binding.root.context

            Profile.setCompanyImage(context, issue.company, binding.imageViewLogo, Profile.Size.MEDIUM)

            binding.textViewTitle.text = HtmlUtils.fromHtml(issue.title)
            binding.textViewIssueNumber.text = issue.getFullIssueNumber()

            val category = issue.category
            val status = issue.status

            // The badge shows only when the category supports statuses and the issue has one.
            // INVISIBLE still reserves its space in the layout.
            if (category.hasStatus && status != null) {
                binding.textViewStatus.visibility = View.VISIBLE
                binding.textViewStatus.text = IssueStatusColors.issueStatusText(binding.root.context, status)
                // mutate() gives this view its own drawable state, so colouring one badge does not
                // recolour other views that share the same background. The cast requires the
                // background to be a GradientDrawable.
                val shapeDrawable = binding.textViewStatus.background.mutate() as GradientDrawable
                val color = IssueStatusColors.issueStatusColor(binding.root.context, status)
                shapeDrawable.setColor(color)
                // A 1-pixel stroke in the status colour makes the border match the fill.
                shapeDrawable.setStroke(1, color)
                binding.textViewStatus.background = shapeDrawable
            } else {
                binding.textViewStatus.visibility = View.INVISIBLE
            }

            // With a null or blank account name, only the company name shows; otherwise the text
            // reads "<account> | <company>".
            val details: Spanned = if (issue.account.name.isNullOrBlank()) {
                HtmlUtils.fromHtml(issue.company.name)
            } else {
                HtmlUtils.fromHtml(issue.account.name + " | " + issue.company.name)
            }
            binding.textViewCompany.text = details

            var location = issue.location
            // Either a NONE type or null or empty location text hides the location line.
            if (issue.locationType == IssueLocationType.NONE || location.isNullOrEmpty()) {
                binding.textViewTimeLocation.hide()
            } else {
                binding.textViewTimeLocation.show()
                binding.textViewTimeLocation.text = HtmlUtils.fromHtml(location)
                // GPS locations get a gray GPS icon at 60% of its intrinsic size; for example, a
                // 24x24 drawable gets 14x14 bounds, since toInt truncates 14.4.
                // setCompoundDrawables uses those explicit bounds.
                if (issue.locationType == IssueLocationType.GPS) {
                    val drawable = ContextCompat.getDrawable(this@IssueListAdapter.context, R.drawable.ic_icon_gps)!!
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(this@IssueListAdapter.context, R.color.gray))
                    val width = (drawable.intrinsicWidth * 0.6).toInt()
                    val height = (drawable.intrinsicHeight * 0.6).toInt()
                    drawable.setBounds(0, 0, width, height)
                    binding.textViewTimeLocation.setCompoundDrawables(drawable, null, null, null)
                } else {
                    // Other location types clear the icon, so a recycled row that last showed a
                    // GPS location does not keep it.
                    binding.textViewTimeLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }

            // Day and month are two-digit with a four-digit year; for example, day 5 of month 3
            // shows as 05-03- followed by the year.
            binding.textViewDate.text = DateFormatUtils.getDateFormat("dd-MM-yyyy").format(issue.createdAt)
        }
    }

    companion object {
        /**
         * areItemsTheSame matches items through areIdsEqual, and areContentsTheSame uses
         * areContentsEqual to decide whether a matched item must be rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IssueV2>() {
            override fun areItemsTheSame(oldItem: IssueV2, newItem: IssueV2): Boolean = oldItem.areIdsEqual(newItem)
            override fun areContentsTheSame(oldItem: IssueV2, newItem: IssueV2): Boolean = oldItem.areContentsEqual(newItem)
        }
    }
}
