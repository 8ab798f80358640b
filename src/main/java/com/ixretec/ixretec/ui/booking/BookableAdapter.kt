/*
 * Renders each Bookable as a card with title, category and icon, an optional info line built from
 * location and capacity, an optional bold pricing line, a cover image and up to three upcoming
 * slots. The payload overload of onBindViewHolder does a full bind when there are no payloads;
 * otherwise it only refreshes the slots from a "slots" entry in the first payload Bundle. A click
 * is resolved through the holder's current position to the constructor listener. The listener also
 * gets the card root, which carries a per-bookable transition name for shared-element navigation.
 */
package com.ixretec.ixretec.ui.booking

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import app.image.ImageLoader
import databinding.BookableItemBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableSlot
import com.ixretec.ixretec.util.HtmlUtils.fromHtml
import com.chainelsbv.ixretec.diskuss.R
import slots.SlotRenderer as SlotBinder

class BookableAdapter(
    context: Context?,
    private val onClickListener: (Bookable, View) -> Unit
) : BaseContentAdapter<Bookable, BookableAdapter.BookableViewHolder>(context) {

    inner class BookableViewHolder(
        private val binding: BookableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, not on every bind, so handleClick looks up the
            // item at click time instead of holding on to the one first bound.
            binding.root.setOnClickListener { view -> handleClick(this@BookableAdapter, this@BookableViewHolder, view) }
        }

        fun bind(bookable: Bookable) {
            // The name is unique per bookable id; the overview fragment reads it back from this
            // same root view to build its shared-element extras.
            ViewCompat.setTransitionName(binding.root, "bookable_${bookable.id}")

            binding.title.text = fromHtml(bookable.name)
            binding.category.text = fromHtml(bookable.category.name)
            binding.iconCategory.setImageDrawable(ContextCompat.getDrawable(itemView.context, bookable.category.getIconRes(itemView.context)))

            // Line 2 bookableInfo
            val infoTextParts = mutableListOf<Spanned>()
            
            // Location and capacity are each added only when non-null and non-empty. For example,
            // "Room A" and "8 seats" give "Room A • 8 seats", one of them gives just that part,
            // and neither hides the line.
            if (!bookable.location.isNullOrEmpty()) {
                val formattedLocation = fromHtml(bookable.location)
                infoTextParts.add(formattedLocation)
            }
            if (!bookable.capacity.isNullOrEmpty()) {
                val formattedCapacity = fromHtml(bookable.capacity)
                infoTextParts.add(formattedCapacity)
            }
            
            if (infoTextParts.isNotEmpty()) {
                // joinToString builds a plain String, so styling that fromHtml produced in the
                // parts does not survive into the view.
                binding.bookableInfo.text = infoTextParts.joinToString(" • ")
                binding.bookableInfo.show()
            } else {
                binding.bookableInfo.hide()
            }

            // Line 3 bookablePricing
            if (bookable.pricing != null) {
                // Elvis binds looser than the call chain, so a non-null rate is used unchanged.
                // Only the fallback path renders information as HTML, removes newlines and trims;
                // null information falls back to an empty input.
                val pricingText = bookable.pricing.rate ?: fromHtml(bookable.pricing.information ?: "")
                    .toString()
                    .replace("\n", "")
                    .trim()
                // The chosen text is wrapped in a bold tag and parsed again, so the whole line is
                // bold, and any markup inside the rate is interpreted at this step.
                val formattedPricing = fromHtml("<b>$pricingText</b>")
                binding.bookablePricing.text = formattedPricing
                binding.bookablePricing.show()
            } else {
                binding.bookablePricing.hide()
            }

            // The same placeholder is shown while loading and when the load fails; a crossfade
            // runs once the image arrives.
            ImageLoader.with(itemView.context)
                .load(bookable.coverImage)
                .placeholder(R.drawable.service_placeholder)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.service_placeholder)
                .into(binding.coverImage)

            // bindUpcomingSlots is also called on its own from the payload path, so slots can
            // change without rebinding the rest of the card.
            bindUpcomingSlots(bookable.upcomingSlots)
        }

        /**
         * Shows at most three upcoming slots; a shorter or null list clears the remaining slot
         * views, so they do not keep what a recycled holder last bound.
         */
        fun bindUpcomingSlots(upcomingSlots: List<BookableSlot>?) {
            binding.slot1.textView.text = null
            binding.slot2.textView.text = null
            binding.slot3.textView.text = null
            // getOrNull means a list shorter than three fills only the leading views, and entries
            // past the third are ignored.
            upcomingSlots?.getOrNull(0)?.let {
                SlotBinder.bind(binding.slot1.textView, it)
            }
            upcomingSlots?.getOrNull(1)?.let {
                SlotBinder.bind(binding.slot2.textView, it)
            }
            upcomingSlots?.getOrNull(2)?.let {
                SlotBinder.bind(binding.slot3.textView, it)
            }
        }

        private fun handleClick(adapter: BookableAdapter, viewHolder: BookableViewHolder, view: View) {
            // The position is NO_POSITION while the item is being removed or a layout is pending,
            // so such clicks are dropped instead of indexing with -1.
            val position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // The root is passed rather than the clicked view, though they are the same view
            // because the listener sits on the root.
            adapter.getItem(position)?.let { item ->
                adapter.onClickListener(item, viewHolder.binding.root)
            }
        }

    }

    override fun onBindViewHolder(holder: BookableViewHolder, position: Int) {
        // A null item skips bind, so the holder keeps showing what it was last bound to.
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    override fun onBindViewHolder(holder: BookableViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        // Empty payloads mean a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read, and it is cast to Bundle without a check, so every
            // payload sent to this adapter must be a Bundle.
            val bundle = payloads[0] as Bundle
            // A Bundle without "slots" leaves the holder unchanged.
            if (bundle.containsKey("slots")) {
                // The value must be an ArrayList of BookableSlot; the element type is not verified
                // by this cast.
                @Suppress("UNCHECKED_CAST")
                val slots = bundle.getSerializable("slots") as ArrayList<BookableSlot>
                holder.bindUpcomingSlots(slots)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookableViewHolder {
        // attachToParent is false because RecyclerView adds the view itself; the parent is still
        // passed so the root gets its layout params.
        val binding = BookableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookableViewHolder(binding)
    }
}
