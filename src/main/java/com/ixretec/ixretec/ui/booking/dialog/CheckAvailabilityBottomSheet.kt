/*
 * Lets the user pick the date and time used to filter bookables. The current filter time from the
 * shared BookingViewModel fills two text fields, the date and time pickers only rewrite those
 * fields, and nothing reaches the view model until Confirm or Now is pressed. Confirm parses both
 * field texts through DateTimeCombiner, Now uses the current time; both then log the same
 * analytics event and close the sheet by navigating up. The field texts are therefore the only
 * state passed between the pickers and Confirm.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.ui.booking.BookingViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.CheckAvailabilityBinding
import dates.DateFormatUtils
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import javax.inject.Inject

class CheckAvailabilityBottomSheet : BaseCheckAvailabilityBottomSheet() {

    private var _binding: CheckAvailabilityBinding? = null
    private val binding get() = _binding!!
    // The view model is scoped to the booking navigation graph
    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.nav_booking) }
    private val viewModel: BookingViewModel by createViewModelLazy(BookingViewModel::class, { navEntry.viewModelStore }) { HiltViewModelFactory(requireActivity(), navEntry) }

    /**
     * lateinit, so any click that logs an event throws if this field was never injected.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Once shown, the sheet is forced fully open and skipCollapsed makes a downward drag hide
        // it instead of stopping at a collapsed height.
        dialog.setOnShowListener(DialogInterface.OnShowListener { di ->
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        })
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CheckAvailabilityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val v = binding
        // Tapping the edit text inside each field opens a picker; the double bang assumes each
        // field has an edit text.
        v.date.editText!!.setOnClickListener(::onDateFieldClick)
        v.time.editText!!.setOnClickListener(::onTimeFieldClick)

        // DateTimeCombiner is itself a (String, String) -> Calendar function and is passed to
        // onConfirmClick as the converter.
        val converter = DateTimeCombiner

        // LiveData delivers its current value on observe, so the fields are filled as soon as
        // filters has a value.
        viewModel.filters.observe(viewLifecycleOwner, ::onAvailabilityChanged)

        v.confirm.setOnClickListener { onConfirmClick(converter, it) }

        v.now.setOnClickListener(::onNowClick)
    }

    private fun onDateFieldClick(v: View) {
        showDatePicker(binding)
    }

    private fun onTimeFieldClick(v: View) {
        showTimePicker(binding)
    }

    /**
     * The picker opens on whatever the field currently shows. Calendar months start at 0, as
     * DatePickerDialog expects, so March arrives and is passed on as 2 with no offset.
     */
    private fun showDatePicker(binding: CheckAvailabilityBinding) {
        val text = binding.date.editText!!.text.toString()
        val calendar = DateFormatUtils.parseDate(text, false)
        val year = calendar.get(YEAR)
        val month = calendar.get(MONTH)
        val day = calendar.get(DAY_OF_MONTH)

        DatePickerDialog(requireContext(), { picker, pickedYear, pickedMonth, pickedDay ->
            onDateSet(binding, picker, pickedYear, pickedMonth, pickedDay)
        }, year, month, day).show()
    }

    private fun showTimePicker(binding: CheckAvailabilityBinding) {
        val text = binding.time.editText!!.text.toString()
        val calendar = DateFormatUtils.parseTime(text, false)

        TimePickerDialog(context, { picker, hourOfDay, minute ->
            onTimeSet(binding, picker, hourOfDay, minute)
        }, calendar.get(HOUR_OF_DAY), calendar.get(MINUTE), DateFormat.is24HourFormat(context)).show()
    }

    private fun onAvailabilityChanged(filters: BookingViewModel.BookableFilters) {

        val selectedTime = filters.time

        // The month here is the 0-based Calendar value, the same form onDateSet passes to
        // formatDate, so both ways of filling the field use one convention.
        binding.date.editText!!.setText(
                DateFormatUtils.formatDate(
                        selectedTime[YEAR],
                        selectedTime[MONTH],
                        selectedTime[DAY_OF_MONTH]))

        binding.time.editText!!.setText(
                DateFormatUtils.formatTime(
                        selectedTime[HOUR_OF_DAY],
                        selectedTime[MINUTE]))
    }

    private fun onConfirmClick(converter: (String, String) -> Calendar, v: View) {
        // Parses the text on screen, so confirming without opening a picker resubmits the values
        // filled in from filters.
        viewModel.updateTime(converter(binding.date.editText!!.text.toString(), binding.time.editText!!.text.toString()))
        analytics.logEvent("bookables_select_time", null)
        findNavController().navigateUp()
    }

    private fun onNowClick(v: View) {
        // Ignores the fields entirely and submits the current instant, seconds included.
        viewModel.updateTime(Calendar.getInstance())
        analytics.logEvent("bookables_select_time", null)
        findNavController().navigateUp()
    }

    companion object {

        /**
         * Only rewrites the field text; the view model keeps its old time until Confirm.
         */
        private fun onDateSet(binding: CheckAvailabilityBinding, picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            binding.date.editText!!.setText(DateFormatUtils.formatDate(year, month, dayOfMonth))
        }

        private fun onTimeSet(binding: CheckAvailabilityBinding, picker: TimePicker, hourOfDay: Int, minute: Int) {
            binding.time.editText!!.setText(DateFormatUtils.formatTime(hourOfDay, minute))
        }
    }
}
