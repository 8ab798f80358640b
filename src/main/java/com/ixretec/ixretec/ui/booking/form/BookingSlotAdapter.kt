/*
 * Binds booking slot rows into a list. Rows that are BookingSlotRowSlot show a state icon, a
 * reason and a counter label, and other rows show only their name. The icon's drawable state comes
 * from the slot's state and from whether its period matches selectedPeriodId or
 * highlightedPeriodId. Changing either id rebinds every row. Taps on the icon hand the tapped slot
 * to onSlotClick, and the find methods return indices into the whole currentList, non-slot rows
 * included, or -1.
 */
package com.ixretec.ixretec.ui.booking.form

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.BookingSlotRowState
import com.ixretec.ixretec.api.model.BookingSlotSelectionRow
import app.ui.binding.BookingSlotRowBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.getColorFromAttr as resolveColor
import com.chainelsbv.ixretec.diskuss.R
import java.util.Date

class BookingSlotAdapter(context: Context, private val onSlotClick: (BookingSlotRowSlot) -> Unit) :
	BaseContentAdapter<BookingSlotSelectionRow, BookingSlotAdapter.SlotViewHolder>(context) {

	/**
	 * All rows are rebound because a SELECTED row's selection point and clickability depend on
	 * this id.
	 */
	var selectedPeriodId: String? = null
	set(value) {
		field = value
		notifyDataSetChanged()
	}

	/**
	 * bind treats this the same as selectedPeriodId: a row whose period matches either id is
	 * marked.
	 */
	var highlightedPeriodId: String? = null
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	inner class SlotViewHolder(private val binding: BookingSlotRowBinding) : RecyclerView.ViewHolder(binding.root) {
		private val textColors = ContextCompat.getColorStateList(itemView.context, R.color.color_booking_slot)!!
		private val backgroundColors = ContextCompat.getColorStateList(itemView.context, R.color.color_booking_slot_background)!!

		init {
			// Reads the adapter position at tap time, and ignores NO_POSITION and rows that are
			// not slots.
			binding.slotState.setOnClickListener { adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let { if(it is BookingSlotRowSlot) { onSlotClick(it) } } }
		}

		fun bind(slot: BookingSlotSelectionRow) {
			binding.slotName.text = slot.name
			if(slot is BookingSlotRowSlot) {
				show(binding.slotState)
				show(binding.reasonText)
				show(binding.amountLabel)

				binding.reasonText.text = HtmlUtils.fromHtml(slot.reason ?: "")

				// Show a drawable only for available, unavailable or slot part of current selection
				binding.slotState.setImageState(intArrayOf(-R.attr.state_booking_unavailable, -R.attr.state_booking_available, -R.attr.state_booking_selected, -R.attr.state_booking_selection_point), false)
				when(slot.state) {
					BookingSlotRowState.AVAILABLE -> {
						binding.slotState.setImageState(intArrayOf(R.attr.state_booking_available), true)
						binding.slotState.isClickable = true
					}
					BookingSlotRowState.UNAVAILABLE -> {
						binding.slotState.setImageState(intArrayOf(R.attr.state_booking_unavailable), true)
						binding.slotState.isClickable = false
					}
					BookingSlotRowState.SELECTED -> {
						val stateSet = arrayListOf(R.attr.state_booking_selected)
						// For example, with selectedPeriodId "p2", only the SELECTED row for
						// period p2 gets the selection point and stays tappable. Other SELECTED
						// rows are shown but are not clickable.
						if(slot.period.id == selectedPeriodId || slot.period.id == highlightedPeriodId) {
							stateSet.add(R.attr.state_booking_selection_point)
						}
						binding.slotState.setImageState(stateSet.toIntArray(), true)
						binding.slotState.isClickable = (slot.period.id == selectedPeriodId || slot.period.id == highlightedPeriodId)
					}
					else -> {}
				}
				// The label uses the full colors only for UNAVAILABLE. Every other state, SELECTED
				// included, uses the available colors.
				val stateSet = if(slot.state == BookingSlotRowState.UNAVAILABLE) {
					intArrayOf(R.attr.state_booking_full)
				} else {
					intArrayOf(R.attr.state_booking_available)
				}
				// mutate keeps the color change from reaching other views that share the same
				// background. The background must be a GradientDrawable.
				val drawable = binding.amountLabel.background.mutate() as GradientDrawable
				// The theme's colorLabel is the fallback when the state list has no matching
				// entry.
				drawable.setColor(backgroundColors.getColorForState(stateSet, itemView.context.resolveColor(R.attr.colorLabel)))
				binding.amountLabel.setTextColor(textColors.getColorForState(stateSet, itemView.context.resolveColor(R.attr.colorLabel)))


				// A null counter hides the label that was shown above.
				if (slot.counter == null) {
					hide(binding.amountLabel)
				} else
				{
					show(binding.amountLabel)
					binding.amountLabel.text = slot.counter
				}

			} else {
				// Non-slot rows keep only the name visible.
				hide(binding.slotState)
				hide(binding.reasonText)
				hide(binding.amountLabel)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
		return SlotViewHolder(BookingSlotRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	}

	override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
		// A position whose item is null is not rebound.
		getItem(position)?.let { holder.bind(it) }
	}

	fun findFirstAvailableIndex(): Int {
		val currentList = currentList
		// SELECTED slots count as available here, because only UNAVAILABLE is excluded.
		return currentList.indexOfFirst { it is BookingSlotRowSlot && it.state != BookingSlotRowState.UNAVAILABLE }
	}

	fun findSelectedIndex(): Int {
		val currentList = currentList
		return currentList.indexOfFirst { it is BookingSlotRowSlot && it.state == BookingSlotRowState.SELECTED }
	}

	fun findOngoingIndex(time: Date): Int {
		val currentList = currentList
		return currentList.indexOfFirst { it is BookingSlotRowSlot && it.period.isOngoing(time) }
	}
}
