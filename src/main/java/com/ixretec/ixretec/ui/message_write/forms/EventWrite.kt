/*
 * Fragment form where the user fills in an event's title, content, start and end date and time,
 * location and video URL, then copies them onto the shared event object. onViewCreated links the
 * date and time fields to picker dialogs. The start date picker clears the end date and end time,
 * and the end date picker opens at the chosen start date, so the start date has to be set first.
 * validateForm runs rules built with createForm and calls the listener only when no rule fails.
 * saveToEvent reads the same fields, rewrites dates as yyyy-MM-dd and times as HH:mm:ss, and sets
 * them together with the advanced-settings switches on the Event.
 */
package com.ixretec.ixretec.ui.message_write.forms

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import butterknife.BindView
import com.ixretec.ixretec.api.model.Event
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Length
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Url
import app.ui.binding.AdvancedSettingsBinding
import databinding.EventWriteBinding
import app.ui.binding.SummaryLineBinding as SummaryBinding
import forms.createForm
import java.text.SimpleDateFormat
import java.util.Calendar
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import dates.DateFormatUtils.formatDate
import dates.DateFormatUtils.formatTime
import dates.DateFormatUtils.parseDate
import dates.DateFormatUtils.parseTime

/**
 * Fragment of the create message screen where users can create an Event.
 */
class EventWrite : MessageWriteForm<EventWriteBinding>(R.layout.create_event) {

    /** Advanced settings binding. **/
    override val advancedSettingsBinding: AdvancedSettingsBinding get() = binding.advancedSettings

    /**
     * Like advancedSettingsBinding, this getter reads the current binding on each access instead
     * of storing a reference.
     */
    override val summaryLineBinding: SummaryBinding get() = binding.summaryLine

    /** Event Date picker. **/
    @JvmField
    @BindView(ViewIds.textViewDateFrom)
    @NotEmpty(messageResId = R.string.error_required_field)
    var dateFromPicker: TextInputLayout? = null

    /** Event Time picker. **/
    @JvmField
    @BindView(ViewIds.textViewTimeFrom)
    var timeFromPicker: TextInputLayout? = null

    /** Event Date to picker. **/
    @JvmField
    @BindView(ViewIds.textViewDateTo)
    var dateToPicker: TextInputLayout? = null

    /** Event Time to picker. **/
    @JvmField
    @BindView(ViewIds.textViewTimeTo)
    var timeToPicker: TextInputLayout? = null

    /** Event Title. **/
    @JvmField
    @BindView(ViewIds.editTextMessagTitle)
    @NotEmpty(messageResId = R.string.error_required_field)
    @Length(max = 100, messageResId = R.string.error_invalid_length)
    var messageTitle: TextInputLayout? = null

    /** Event location. **/
    @JvmField
    @BindView(ViewIds.editTextLocation)
    @Length(max = 150, messageResId = R.string.error_invalid_length)
    var locationText: TextInputLayout? = null

    /** Url text. **/
    @JvmField
    @BindView(ViewIds.edit_text_video_url)
    @Length(max = 250, messageResId = R.string.error_invalid_length)
    @Url(messageResId = R.string.error_invalid_url)
    var videoUrlText: TextInputLayout? = null

    /**
     * Show a Date picker dialog for the start date. Picking a date clears the end date and end time.
     */
    private fun showDatePicker() {
        // The picker starts at today; Calendar months are zero-based, as DatePickerDialog expects,
        // and the callback's zero-based month goes to formatDate unchanged.
        val calendar = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            binding.formDate.let {
                it.textViewDateFrom.editText!!.setText(formatDate(year, month, dayOfMonth))
                // Clearing the end date and end time stops them from lagging behind a newly picked
                // start; the end date picker then opens at the new start.
                it.textViewDateTo.editText!!.setText("")
                it.textViewTimeTo.editText!!.setText("")
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Show a Date picker dialog for the end date, opened at the selected start date.
     */
    private fun showDateToPicker() {
        // Turns the start date text back into a Calendar; if parseDate returns null for the
        // current text, the !! below throws, so this picker relies on a start date already being
        // picked.
        val calendar = parseDate(binding.formDate.textViewDateFrom.editText!!.text.toString(), false)
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            binding.formDate.textViewDateTo.editText!!.setText(formatDate(year, month, dayOfMonth))
        }, calendar!!.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Show a Time picker dialog.
     */
    private fun showTimePicker(view: View) {
        // The picker starts at the current time and uses 24-hour mode only when the device setting
        // asks for it.
        val calendar = Calendar.getInstance()
        // One method serves both time fields: the tapped view is cast to EditText and gets the
        // formatted time.
        TimePickerDialog(context, { _, hourOfDay, minute ->
            (view as EditText).setText(formatTime(hourOfDay, minute))
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(context)).show()
    }

    /**
     * attachToRoot is false because the fragment's view is attached to the container by the
     * fragment framework, not here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): EventWriteBinding =
        EventWriteBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners go on the EditTexts inside the TextInputLayouts, so tapping the text
        // itself opens a picker.
        binding.formDate.let {
            it.textViewDateFrom.editText!!.setOnClickListener { showDatePicker() }
            it.textViewTimeFrom.editText!!.setOnClickListener { v -> showTimePicker(v) }
            it.textViewDateTo.editText!!.setOnClickListener { showDateToPicker() }
            it.textViewTimeTo.editText!!.setOnClickListener { v -> showTimePicker(v) }
        }
    }

    /**
     * Copy the form values into the event.
     */
    override fun saveToEvent() {
        // The base form fills its own fields first; every cast below assumes event is an Event and
        // throws ClassCastException otherwise.
        super.saveToEvent()
        val messageTitle = binding.formBasic.editTextMessagTitle.editText!!.text.toString()
        event.title = messageTitle
        event.content = binding.formBasic.editTextMessagContent.editText!!.text.toString()

        // SimpleDateFormat uses the default locale; a picked time of 9:05 becomes "09:05:00".
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val timeFormat = SimpleDateFormat("HH:mm:ss")
        // The start date is required: a null parse throws through !!, which validateForm's
        // notEmpty rule is there to prevent.
        val date = dateFormat.format(parseDate(binding.formDate.textViewDateFrom.editText!!.text.toString(), true)!!.time)
        // Start time, end date and end time are optional: when parsing returns null they stay
        // null, otherwise they become formatted strings.
        val time = parseTime(binding.formDate.textViewTimeFrom.editText!!.text.toString(), true)?.let { timeFormat.format(it.time) }
        val dateTo = parseDate(binding.formDate.textViewDateTo.editText!!.text.toString(), true)?.let { dateFormat.format(it.time) }
        val timeTo = parseTime(binding.formDate.textViewTimeTo.editText!!.text.toString(), true)?.let { timeFormat.format(it.time) }
        (event as Event).date = date
        (event as Event).endDate = dateTo
        (event as Event).place = binding.editTextLocation.editTextLocation.editText!!.text.toString()
        (event as Event).videoUrl = binding.editTextVideoUrl.editText!!.text.toString()
        (event as Event).startTime = time
        (event as Event).endTime = timeTo

        (event as Event).calendarOnly = advancedSettingsBinding.calendarOnlySwitch.isChecked
        (event as Event).canRegister = advancedSettingsBinding.canRegisterSwitch.isChecked

    }

    /**
     * Validate all fields.
     *
     * @param listener interface for validation result.
     */
    override fun validateForm(listener: Validator.ValidationListener) {
        // createForm collects rules for each TextInputLayout; collectResults returns the failures,
        // and an empty list means every rule passed.
        if (createForm(this) {
                addTextInput(binding.formBasic.editTextMessagTitle) {
                    notEmpty()
                        .withMessage(R.string.error_required_field)
                    // The title must have 1 to 100 characters, the same limit as the @Length
                    // annotation on messageTitle.
                    length()
                        .min(1)
                        .max(100)
                        .withMessage(R.string.error_invalid_length)
                }
                addTextInput(binding.formBasic.editTextMessagContent) {
                    notEmpty()
                        .withMessage(R.string.error_required_field)
                    // Content allows up to 3000 characters.
                    length()
                        .min(1)
                        .max(3000)
                        .withMessage(R.string.error_invalid_length)
                }
                // Location is optional but capped at 150 characters.
                addTextInput(binding.editTextLocation.editTextLocation) {
                    length()
                        .max(150)
                        .withMessage(R.string.error_invalid_length)
                }
                // Only the start date is checked here; the time and end fields have no rules.
                addTextInput(binding.formDate.textViewDateFrom) {
                    notEmpty()
                        .withMessage(R.string.error_required_field)
                }
                // An empty URL passes, and a non-empty one must be a valid URL.
                addTextInput(binding.editTextVideoUrl) {
                    isEmptyOr {
                        url()
                            .withMessage(R.string.error_invalid_url)
                    }
                }
            }.collectResults().isEmpty())
            // On failure the listener is not called at all, neither onValidationSucceeded nor any
            // failure callback.
            listener.onValidationSucceeded()
    }
}
