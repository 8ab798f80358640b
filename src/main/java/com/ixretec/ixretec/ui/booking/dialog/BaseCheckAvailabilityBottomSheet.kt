package com.ixretec.ixretec.ui.booking.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of [CheckAvailabilityBottomSheet], the sheet that picks the date and time to book from.
 */
abstract class BaseCheckAvailabilityBottomSheet : BottomSheetDialogFragment()
