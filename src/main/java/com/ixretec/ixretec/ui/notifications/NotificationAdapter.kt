package com.ixretec.ixretec.ui.notifications

import app.contacts.BaseContentAdapter
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemNotificationBinding
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import timeago.TimeAgoFormatter

/**
 * Adapter for notifications; taps go to listener with the tapped notification.
 */
internal class NotificationAdapter(
    context: Context,
    private val listener: NotificationListener
) : BaseContentAdapter<Notification, NotificationAdapter.NotificationViewHolder>(
    context
) {
    /**
     * Inner so that click handling can look up items through the adapter.
     */
    inner class NotificationViewHolder(private val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { onItemClick(this@NotificationViewHolder, it) }
        }

        fun bind(notification: Notification) {
            // A new formatter is made for each bind.
            val relative = TimeAgoFormatter().format(notification.createdAt)
            // Empty when the notification has no community, so the subtitle then holds only the
            // relative time.
            val communityName =
                notification.community?.name?.let { name: String ->
                    "@ " + HtmlUtils.fromHtml(
                        name
                    )
                } ?: ""

            binding.subTitle.text = "$relative $communityName"
            binding.content.text = HtmlUtils.fromHtml(notification.content)

            // Both branches are needed because holders are recycled; without the reset a read item
            // could stay bold.
            if (!notification.isRead) {
                binding.content.setTypeface(null, Typeface.BOLD)
                binding.subTitle.setTypeface(null, Typeface.BOLD)
            } else {
                binding.content.setTypeface(null, Typeface.NORMAL)
                binding.subTitle.setTypeface(null, Typeface.NORMAL)
            }
            Profile.setCompanyImage(
                context,
                notification.company,
                binding.imageViewCompany,
                Profile.Size.SMALL
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            ItemNotificationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = getItem(position)
        if (notification != null) holder.bind(notification)
    }

    private fun onItemClick(holder: NotificationViewHolder, v: View) {
        // Uses the holder's current position at tap time rather than the one it was bound at; a
        // row tapped while it is removed has none.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val notification = getItem(position)

        // Throws if no item exists at that position.
        listener.onNotification(notification!!)
    }
}
