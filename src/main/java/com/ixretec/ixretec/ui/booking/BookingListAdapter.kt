/*
 * Shows a paged list of bookings, either as compact rows or as richer cards, with one layout
 * chosen for the whole adapter when it is built. Paging hands items in, the DiffUtil callback
 * decides which rows change, onCreateViewHolder picks the holder type, and each holder's bind
 * fills its views from one Booking. Click handling lives in the shared base holder, which reports
 * the booking and the clicked view to onItemClick. Each bind also gives the row root a transition
 * name built from the booking id, so the clicked view carries a name unique to its booking.
 */
package com.ixretec.ixretec.ui.booking

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.IssueStatusColors
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R
import app.ui.binding.BookingCardBinding
import app.ui.binding.BookingCompactBinding
import app.image.ImageLoader
import app.ui.view.hide
import app.ui.view.show

/**
 * detailed is fixed for the adapter's life, so every row in one list uses the same layout and no
 * view types are declared.
 */
class BookingListAdapter(private val detailed: Boolean, private val onItemClick: (Booking, View) -> Unit)
    : PagingDataAdapter<Booking, BookingListAdapter.BookingViewHolder>(object : DiffUtil.ItemCallback<Booking>() {
        /**
         * Decides whether two items are the same booking; only when this is true does DiffUtil go
         * on to compare contents.
         */
        override fun areItemsTheSame(oldItem: Booking, newItem: Booking): Boolean {
            return oldItem.areIdsEqual(newItem)
        }
        /**
         * A false result here makes the existing row rebind in place rather than be removed and
         * inserted.
         */
        override fun areContentsTheSame(oldItem: Booking, newItem: Booking): Boolean {
            return oldItem.areContentsEqual(newItem)
        }
    }) {

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        // getItem can return null for positions whose data is not loaded yet, and such rows are
        // not bound.
        val booking = getItem(position)
        if (booking != null) {
            holder.bind(booking)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored: the holder class depends only on detailed, card holders for true
        // and compact holders for false.
        val holder = if (detailed) {
            val binding = BookingCardBinding.inflate(inflater, parent, false)
            BookingCardViewHolder(binding)
        } else {
            val binding = BookingCompactBinding.inflate(inflater, parent, false)
            BookingCompactViewHolder(binding)
        }
        return holder
    }

    // Inner so that the click listener can reach the adapter's getItem and onItemClick.
    abstract inner class BookingViewHolder(view: ViewBinding) : RecyclerView.ViewHolder(view.root) {
        abstract fun bind(booking: Booking)

        init {
            // Set once per holder, and the booking is looked up at click time from the current
            // adapter position, so it follows the row through recycling instead of holding on to
            // the first booking bound.
            itemView.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION means the holder is no longer tied to an item, for example while it
                // is being removed, and such a click is dropped.
                val booking = if (position != RecyclerView.NO_POSITION) getItem(position) else null
                if (booking != null) {
                    onItemClick(booking, it)
                }
            }
        }
    }

    inner class BookingCompactViewHolder(private val binding: BookingCompactBinding) : BookingViewHolder(binding) {
        override fun bind(booking: Booking) {

            // For booking id 42 this gives "booking42"; the card layout uses "booking_card42", so
            // the two layouts never share a name.
            ViewCompat.setTransitionName(
                binding.root, "booking${booking.id}"
            )

            val bookable = booking.bookable
            binding.name.text = HtmlUtils.fromHtml(bookable.name)
            binding.date.text = booking.formattedDate
            binding.prefixNumber.text = booking.bookingPrefixNumber

            // The compact row leaves the visibility rule to Booking, while the card shows the
            // badge only for PENDING.
            if (booking.shouldShowApprovalState()) {
                binding.approvalState.show()
                IssueStatusColors.applyApprovalStyle(binding.approvalState, booking.approvalState)
            } else {
                binding.approvalState.hide()
            }
        }
    }

    inner class BookingCardViewHolder(private val binding: BookingCardBinding) : BookingViewHolder(binding) {

        /**
         * Runs once per holder, not per bind, so the tint is applied a single time. The cast
         * requires the badge background in the layout to be a GradientDrawable; any other drawable
         * throws here.
         */
        init {
            // Tint the "ongoing" badge with the theme's positive color
            (binding.ongoing.background as GradientDrawable).apply {
                val color = ThemeUtils.resolveThemeAttrValue(binding.root.context, R.attr.colorPositive)
                setColor(color)
                // The stroke width is in pixels and uses the same color as the fill, so the border
                // blends into it.
                setStroke(1, color)
                binding.ongoing.background = this
            }
        }

        override fun bind(booking: Booking) {

            ViewCompat.setTransitionName(
                binding.root, "booking_card${booking.id}"
            )

            val bookable = booking.bookable
            binding.name.text = HtmlUtils.fromHtml(bookable.name)
            binding.category.text = HtmlUtils.fromHtml(bookable.category.name)
            // The icon resource comes from the category and needs a context to be resolved.
            binding.icon.setImageDrawable(ContextCompat.getDrawable(itemView.context, bookable.category.getIconRes(itemView.context)))
            binding.date.text = booking.formattedDate

            // Every show has a matching hide because recycled holders keep whatever visibility the
            // previous booking left.
            if (booking.approvalState == Booking.ApprovalState.PENDING) {
                binding.approvalState.show()
                IssueStatusColors.applyApprovalStyle(binding.approvalState, booking.approvalState)
            } else {
                binding.approvalState.hide()
            }

            if (booking.isOngoing()) {
                binding.ongoing.show()
            } else {
                binding.ongoing.hide()
            }

            // The same placeholder drawable is shown while the image loads and again if loading
            // fails, and a successful load cross-fades in.
            ImageLoader.with(itemView.context).load(bookable.coverImage)
                    .placeholder(R.drawable.service_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.service_placeholder)
                    .into(binding.cover)
        }
    }
}
