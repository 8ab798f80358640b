package com.ixretec.ixretec.ui.booking.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of [BookingServiceDescriptionBottomSheet], the sheet with the booking service's description.
 */
abstract class BaseBookingServiceDescriptionBottomSheet : BottomSheetDialogFragment()
