/*
 * Binds targeting items into checkable list rows, and each row's layout depends on the item kind
 * and a constructor flag. Category rows show an arrow and report row taps. Target rows in
 * selectable mode show a name, an avatar chosen by target type and a close icon, and they also
 * report row taps. Other target rows show a checkbox whose changes are reported with the checked
 * state, and tapping the row toggles that checkbox. Every report reaches the caller through the
 * listener's single onItemAction method.
 */
package app.targeting

import app.contacts.BaseContentAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.ixretec.ixretec.util.HtmlUtils.fromHtml
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import app.ui.binding.CheckableListItemBinding
import app.ui.view.hide
import app.ui.view.show

/**
 * selectable switches target rows between remove mode and checkbox mode; targetType only picks the
 * avatar's profile type in remove mode.
 */
class TargetListAdapter(context: Context,
                        private val listener: TargetActionListener,
                        private val selectable: Boolean = false,
                        private val targetType: String = "company") :
        BaseContentAdapter<TargetingViewModel.Item, TargetListAdapter.TargetListViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetListViewHolder {
        val binding = CheckableListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TargetListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TargetListViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, listener, selectable, targetType)
    }

    class TargetListViewHolder(val binding: CheckableListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A recycled holder keeps whatever the previous item set, so each branch sets arrow and
         * checkbox visibility and installs a fresh click listener.
         */
        fun bindItem(targetListItem: TargetingViewModel.Item, listener: TargetActionListener, selectable: Boolean, targetType: String) {
            when (targetListItem) {
                is TargetingViewModel.Item.CategoryItem -> {
                    binding.arrow.show()
                    binding.checkBox.hide()
                    binding.categoryName.text = fromHtml(targetListItem.name)
                    binding.root.setOnClickListener { v: View -> onRowClick(listener, targetListItem, v) }
                }
                is TargetingViewModel.Item.TargetItem -> {
                    if (selectable) {
                        // Selected recipients show their avatar and a remove icon
                        binding.arrow.show()
                        binding.arrow.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_close_black_24dp))
                        binding.checkBox.hide()
                        binding.categoryName.text = fromHtml(targetListItem.name)
                        binding.image.show()
                        val context = binding.root.context
                        // An unknown type string, for example "person", falls back to COMPANY, the
                        // same as "company".
                        val prefixType = when (targetType) {
                            "household" -> ProfileListItem.TYPE.HOUSEHOLD
                            "company" -> ProfileListItem.TYPE.COMPANY
                            "account" -> ProfileListItem.TYPE.ACCOUNT
                            else -> ProfileListItem.TYPE.COMPANY
                        }
                        // Only the id, name and image come from the item; the third argument is
                        // passed as null.
                        val profileListItem = ProfileListItem(targetListItem.id, targetListItem.name, null, image = targetListItem.image, profileType = prefixType)
                        Profile.setProfileImage(context, profileListItem, binding.image, Profile.Size.SMALL)
                        binding.root.setOnClickListener { v: View -> onRowClickAlt(listener, targetListItem, v) }
                        // Returning here skips the checkbox setup below, which applies only to
                        // non-selectable target rows.
                        return
                    }
                    binding.arrow.hide()
                    binding.checkBox.show()
                    // Clearing the listener before setChecked stops a recycled row's restored
                    // state from firing onCheckChanged and reporting a change the user never made.
                    binding.checkBox.setOnCheckedChangeListener(null)
                    binding.checkBox.setChecked(targetListItem.isSelected)
                    // For example, ticking an unticked row calls onItemAction(item, true).
                    binding.checkBox.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean -> onCheckChanged(listener, targetListItem, compoundButton, isChecked) }
                    binding.categoryName.text = fromHtml(targetListItem.name)
                    // Toggling the checkbox fires the check listener just installed, so a row tap
                    // is reported the same way as a tap on the box.
                    binding.root.setOnClickListener { v: View -> onExpandClick(this, v) }
                }
            }
        }
    }

    /**
     * selected carries the checkbox state for checkbox rows; row taps on category and selectable
     * target rows always pass false.
     */
    open interface TargetActionListener {
        fun onItemAction(item: TargetingViewModel.Item, selected: Boolean)
    }

    companion object {
        private fun onRowClick(listener: TargetActionListener, targetListItem: TargetingViewModel.Item, view: View) {
            listener.onItemAction(targetListItem, false)
        }

        private fun onRowClickAlt(listener: TargetActionListener, targetListItem: TargetingViewModel.Item, view: View) {
            listener.onItemAction(targetListItem, false)
        }

        private fun onCheckChanged(listener: TargetActionListener, targetListItem: TargetingViewModel.Item, compoundButton: CompoundButton, isChecked: Boolean) {
            listener.onItemAction(targetListItem, isChecked)
        }

        private fun onExpandClick(holder: TargetListViewHolder, view: View) {
            holder.binding.checkBox.toggle()
        }
    }
}
