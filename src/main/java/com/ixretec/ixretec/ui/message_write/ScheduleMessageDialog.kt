/*
 * Shows a dialog that collects a date and a time for scheduling a message and returns them to a
 * listener as one Calendar. Tapping either text field opens a platform picker that starts at the
 * value already in that field and writes the chosen value back as text. The form checker requires
 * both fields and adds a combined date-time rule on the date field. On submit with no failed rules
 * the dialog is dismissed, and the listener gets the date text and time text merged by
 * dateCreator.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.ScheduleMessageBinding
import dialog.ScheduleDialogFragment
import forms.createForm
import form.addDateTimeRule
import dates.DateFormatUtils
import java.util.Calendar

class ScheduleMessageDialog: ScheduleDialogFragment() {

    companion object {
        fun create(listener: (Calendar) -> Unit): ScheduleMessageDialog =
            ScheduleMessageDialog().apply { callback = listener }
    }

    /**
     * Stays null unless set through create; submit then dismisses without notifying anyone.
     */
    var callback: ((Calendar) -> Unit)? = null

    private fun showDatePicker(binding: ScheduleMessageBinding) {
        // The picker opens on the day already in the field, so reopening it shows the previous
        // choice; the zero-based Calendar month passes straight through, matching what
        // DatePickerDialog expects and returns.
        val date = DateFormatUtils.parseDate(binding.date.editText!!.text.toString(), false)
        (DatePickerDialog(requireContext(),
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                binding.date.editText!!.setText(DateFormatUtils.formatDate(year, month, dayOfMonth))
            },
            date[Calendar.YEAR],
            date[Calendar.MONTH],
            date[Calendar.DAY_OF_MONTH])).apply {
            // Today is the earliest day the picker offers, so the picker cannot move the choice
            // into the past.
            datePicker.minDate = System.currentTimeMillis()
            show()
        }
    }

    private fun showTimePicker(binding: ScheduleMessageBinding) {
        val time = DateFormatUtils.parseTime(binding.time.editText!!.text.toString(), false)
        // Whether the clock shows 12 or 24 hours follows the device setting.
        TimePickerDialog(context,
                         { _, hour, minute ->
                             binding.time.editText!!.setText(DateFormatUtils.formatTime(hour, minute))
                         },
                         time[Calendar.HOUR_OF_DAY],
                         time[Calendar.MINUTE],
                         DateFormat.is24HourFormat(context)).show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only the dialog builder uses this themed context; the layout is inflated from the plain
        // context.
        val themedContext = ContextThemeWrapper(context, R.style.Ixretec_Theme)
        val inflater = LayoutInflater.from(requireContext())
        val binding = ScheduleMessageBinding.inflate(inflater)
        binding.date.editText!!.setOnClickListener { showDatePicker(binding) }
        binding.time.editText!!.setOnClickListener { showTimePicker(binding) }
        // Merges the day of the date text with the hour and minute of the time text
        val dateCreator = { date: String, time: String ->
            val calendar = DateFormatUtils.parseDate(date, false)
            val timeCalendar = DateFormatUtils.parseTime(time, false)
            Calendar.getInstance().apply {
                set(calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH],
                    timeCalendar[Calendar.HOUR_OF_DAY],
                    timeCalendar[Calendar.MINUTE])
            }
        }
        // The date field gets two rules and the time field one; the form is bound to this
        // fragment.
        val checker = createForm(this) {
            addTextInput(binding.date) {
                notEmpty().withMessage(R.string.error_required_field)
                // This rule reads the time field too and builds the moment with dateCreator, so it
                // judges the combined date and time rather than the day alone.
                addDateTimeRule(binding.time, dateCreator).withMessage(R.string.error_invalid_date)
            }
            addTextInput(binding.time) {
                notEmpty().withMessage(R.string.error_required_field)
            }
        }
        binding.submit.setOnClickListener {
            val result = checker.collectResults()
            // An empty result means every rule passed.
            if (result.isEmpty()) {
                // The dialog is dismissed before the listener runs.
                dismissDialog()
                callback?.let { listener ->
                    val date = binding.date.editText!!.text.toString()
                    val time = binding.time.editText!!.text.toString()
                    // Calendar.getInstance starts at the current moment and set changes only year
                    // through minute, so seconds and milliseconds stay those of the submit moment;
                    // for example 5 March and 14:30 give 5 March 14:30 plus the current seconds.
                    listener(dateCreator(date, time))
                }
            } else {
                result.getResults()
            }
        }
        // Cancel dismisses without calling the listener.
        binding.cancel.setOnClickListener { dismissDialog() }
        return MaterialAlertDialogBuilder(themedContext)
            .setTitle(R.string.schedule_message)
            .setView(binding.root)
            .create()
    }
}
