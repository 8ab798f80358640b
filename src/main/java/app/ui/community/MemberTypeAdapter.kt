/*
 * Shows a list of member-type choices as RecyclerView rows, each with an icon, a title and a
 * description for either a household or, for any other entity type, a company. onCreateViewHolder
 * inflates a MemberTypeItemBinding per row and hands the view holder the adapter's click callback,
 * and bind fills the row from one MemberTypeRadioButton item. Tapping a row passes that item's
 * EntityType back to the callback. The adapter keeps no selection of its own, so a row looks
 * selected only when its item's isSelected flag is true.
 */
package app.ui.community

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.contacts.DiffListAdapter
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.databinding.MemberTypeItemBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R

class MemberTypeAdapter(
    context: Context,
    private val onClick: (EntityType) -> Unit
) : DiffListAdapter<MemberTypeRadioButton, MemberTypeAdapter.MemberTypeViewHolder>(context) {

    override fun onBindViewHolder(holder: MemberTypeViewHolder, position: Int) {
        val memberType = getItem(position)
        holder.bind(memberType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberTypeViewHolder {
        val binding = MemberTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberTypeViewHolder(binding, onClick)
    }

    class MemberTypeViewHolder(
        private val binding: MemberTypeItemBinding,
        private val onClick: (EntityType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(memberType: MemberTypeRadioButton) {
            // A null isSelected counts as not selected, since only true passes this comparison.
            binding.root.isSelected = memberType.isSelected == true

            with(binding.root.context) {
                // Only HOUSEHOLD gets the household icon and texts; every other EntityType falls
                // through to the company branch.
                when (memberType.type) {
                    EntityType.HOUSEHOLD -> binding.apply {
                        icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@with,
                                R.drawable.ic_icon_household
                            )
                        )
                        title.text = getString(R.string.household)
                        // The community name goes through HtmlUtils.fromHtml before it is
                        // formatted into the explanation string.
                        description.text = getString(R.string.signup_explain_household, HtmlUtils.fromHtml(memberType.communityName))
                    }
                    else -> binding.apply {
                        icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@with,
                                R.drawable.ic_icon_company
                            )
                        )
                        title.text = getString(R.string.company)
                        description.text = getString(R.string.signup_explain_company, HtmlUtils.fromHtml(memberType.communityName))
                    }
                }
            }
            // The listener is set again on each bind, so a recycled row reports the type of the
            // item it now shows.
            binding.root.setOnClickListener {
                onClick(memberType.type)
            }
        }

    }

}
