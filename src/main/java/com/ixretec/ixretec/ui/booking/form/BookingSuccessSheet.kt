/*
 * Shows a bottom sheet that confirms a booking. newInstance builds it and stores the Booking in
 * the arguments. onCreate reads the booking back, onViewCreated fills the description and the
 * approval note, and the action button passes the booking id to onActionClick.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.databinding.BookingSuccessBinding
import com.ixretec.ixretec.util.getFormattedHtmlText as formatString
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BookingSuccessSheet : BottomSheetDialogFragment() {

	/**
	 * This is set only when arguments exist, and without them onViewCreated fails on this unset
	 * field.
	 */
	private lateinit var booking: Booking
	/**
	 * The caller assigns this, and while it is null the action button does nothing.
	 */
	var onActionClick: ((String) -> Unit)? = null

	private var binding: BookingSuccessBinding? = null
	private val getBinding: BookingSuccessBinding
		get() = binding!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			booking = it.getSerializable("booking") as Booking
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
		binding = BookingSuccessBinding.inflate(inflater, container, false)
		return getBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		getBinding.descriptionText.text = requireContext().formatString(R.string.booking_success_descr, booking.bookable.name, booking.formattedDate)

		// The approval note shows only for a PENDING booking.
		if(booking.approvalState == Booking.ApprovalState.PENDING) {
			show(getBinding.thankYouApproval)
		} else {
			hide(getBinding.thankYouApproval)
		}
		getBinding.dismissButton.setOnClickListener { dismiss() }
		getBinding.actionButton.setOnClickListener { onActionClick?.invoke(booking.id) }
	}

	companion object {
		fun newInstance(booking: Booking): BookingSuccessSheet {
			val fragment = BookingSuccessSheet()
			// Stored under the same key that onCreate reads with getSerializable.
			fragment.arguments = bundleOf("booking" to booking)
			return fragment
		}
	}
}
