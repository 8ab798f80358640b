/*
 * Shows a paged list of discount cards and passes card and favorite taps to the listener. Items
 * and their diffs come from PagingDataAdapter through CALLBACK. When the diff produces a change
 * payload, only the favorite toggle is updated and the card is not rebound. Each holder looks up
 * its current item by adapter position when tapped, so a handler never keeps a stale Discount.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.ThemeUtils
import databinding.DiscountItemBinding
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.paging.PagingDataAdapter
import app.ui.view.NotchedEdgeTreatment
import app.ui.view.hide
import app.ui.view.show

class DiscountAdapter(
    val listener: DiscountItemListener
) : PagingDataAdapter<Discount, DiscountAdapter.DiscountViewHolder>(CALLBACK) {
    /**
     * getItem returns null for placeholder positions whose page has not loaded yet, and those
     * holders are left as they are.
     */
    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    /**
     * An empty payload list means a full rebind. Otherwise only the first payload is read, and it
     * is cast to the Bundle built by the diff callback. A Bundle without the "change_favorite" key
     * changes nothing on screen.
     */
    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val bundle = payloads[0] as Bundle
            if (bundle.containsKey("change_favorite")) {
                holder.setFavorite(bundle.getBoolean("change_favorite"))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        val binding = DiscountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiscountViewHolder(binding)
    }

    inner class DiscountViewHolder(
        private val binding: DiscountItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            val ctx = binding.root.context
            // The top edge gets the inverted notch and the bottom edge the non-inverted one, both
            // built from the same 32 dp and 78 dp values. Corners are rounded at 8 dp.
            val edge0 = NotchedEdgeTreatment(ThemeUtils.dpToPx(ctx, 32f), ThemeUtils.dpToPx(ctx, 78f), isInverted = true)
            val edge1 = NotchedEdgeTreatment(ThemeUtils.dpToPx(ctx, 32f), ThemeUtils.dpToPx(ctx, 78f), isInverted = false)
            val cornerTreatment = RoundedCornerTreatment()

            binding.topCard.shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
                setTopEdge(edge0)
                setBottomEdge(edge1)
                setAllCorners(cornerTreatment)
                setAllCornerSizes(ThemeUtils.dpToPx(ctx, 8f).toFloat())
            }.build()

            binding.favoriteToggle.setOnClickListener(::onFavoriteClick)
            binding.root.setOnClickListener(::onCardClick)
        }

        private fun onFavoriteClick(view: View) {
            // The position is NO_POSITION while the item is removed or the list is being updated.
            // In that case the tap is ignored, and so is a tap on a position whose item has not
            // loaded yet.
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item = getItem(position)
            if (item != null) {
                listener.onFavoriteToggle(item)
            }
        }

        private fun onCardClick(view: View) {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item = getItem(position)

            if (item != null) {
                listener.onDiscountClick(item, binding.topCard)
            }
        }

        fun bind(discount: Discount) {
            // The name includes the discount id, so each card gets its own transition name; for
            // example, id 42 gives "card_42". onCardClick passes this view to the listener.
            ViewCompat.setTransitionName(binding.topCard, "card_${discount.id}")
            binding.title.text = HtmlUtils.fromHtml(discount.title)
            binding.description.text = HtmlUtils.fromHtml(discount.description)

            Profile.setCompanyImage(
                binding.root.context,
                discount.fromMember,
                binding.companyNameLogo.companyLogo,
                Profile.Size.SMALL
            )
            binding.companyNameLogo.companyName.text = HtmlUtils.fromHtml(discount.fromMember.name)
            binding.companyNameLogo.companyAddress.text = HtmlUtils.fromHtml(discount.fromMember.addressLine)

            if (discount.isNew) {
                show(binding.newLabel)
            } else {
                hide(binding.newLabel)
            }

            // The asterisk is shown only when terms is non-null and non-empty.
            if (discount.terms == null || discount.terms!!.isEmpty()) {
                hide(binding.termsAsterisk)
            } else {
                show(binding.termsAsterisk)
            }

            setFavorite(discount.isFavorite)
        }

        /**
         * The payload path calls this on its own, so it must touch nothing but the toggle.
         */
        fun setFavorite(isFavorite: Boolean) {
            binding.favoriteToggle.isChecked = isFavorite
        }
    }

    companion object {
        /**
         * Identity, content equality and the change payload all come from Discount. The payload
         * must be a Bundle, because the payload overload of onBindViewHolder casts it.
         */
        private val CALLBACK = object : DiffUtil.ItemCallback<Discount>() {
            override fun areItemsTheSame(oldItem: Discount, newItem: Discount) = oldItem.areIdsEqual(newItem)
            override fun areContentsTheSame(oldItem: Discount, newItem: Discount) = oldItem.areContentsEqual(newItem)
            override fun getChangePayload(oldItem: Discount, newItem: Discount) = oldItem.getChangePayload(newItem)
        }
    }
}
