/*
 * Renders the sign-up community cards, each with a name, cover, logo and selection state, and
 * reports taps on a card through the onClick callback passed in by the owner. Items come from a
 * diff-based list adapter. Each bind redraws every part of the card from the item, so nothing from
 * a recycled card shows through.
 */
package app.ui.community

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.DiffListAdapter
import app.image.ImageLoader
import app.ui.binding.SignupCommunityCardBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.util.fromHtml
import com.ixretec.ixretec.util.getColorFromAttr as getAttrColor
import com.chainelsbv.ixretec.diskuss.R

class CommunityAdapter(
    context: Context,
    private val onClick: (CommunityCardItem) -> Unit
) : DiffListAdapter<CommunityCardItem, CommunityAdapter.CommunityViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityViewHolder {
        return CommunityViewHolder(SignupCommunityCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }

    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class CommunityViewHolder(
        private val binding: SignupCommunityCardBinding,
        private val onClick: (CommunityCardItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder because it depends only on the theme, not on the item.
            binding.checkmark.setTextColor(itemView.context.getAttrColor(R.attr.colorOnPrimary))
        }

        fun bind(community: CommunityCardItem) {
            // The name may carry HTML markup, which is rendered rather than shown as text.
            binding.name.text = community.name.fromHtml()
            // With a null cover or logo the image view is cleared, so a recycled view does not
            // keep the previous image.
            if (community.cover == null) ImageLoader.with(itemView).clear(binding.cover)
            if (community.logo == null) ImageLoader.with(itemView).clear(binding.logo)
            community.cover?.let {
                ImageLoader.with(itemView).load(it).centerCrop().into(binding.cover)
            }
            community.logo?.let {
                ImageLoader.with(itemView).loadObject(it).applyBooleanWithContext(true, itemView.context).into(binding.logo)
            }
            // isSelected has three states: true shows the checkmark and hides the overlay, false
            // hides the checkmark and shows the overlay, and null hides both.
            if (community.isSelected == true)
                binding.checkmark.show()
            else binding.checkmark.hide()

            if (community.isSelected == false)
                binding.unselectedOverlay.show()
            else binding.unselectedOverlay.hide()

            // Reassigned on every bind so the callback receives the item now shown, not the one
            // first bound to this holder.
            itemView.setOnClickListener { onClick(community) }
        }
    }
}
