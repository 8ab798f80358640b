/*
 * Shows a confirmation dialog that moves one booking to a new approval state, with a note the user
 * can edit. The target state from the navigation arguments picks the dialog title, the confirm
 * label and the text of the note view. On confirm, the note is validated to at most 300
 * characters. Only when validation passes does the view model send the update, and its LiveData
 * then drives the progress bar and the confirm button. The dialog dismisses itself on success or
 * on cancel.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.ixretec.ixretec.ui.booking.HiltDialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.mvp.Resource
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import binding.ConfirmStatusBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.view.hide
import app.ui.view.show
import app.validation2.FormValidator
import forms.createForm
import textinput.InputLayoutRules

@AndroidEntryPoint
class ConfirmBookingStatusDialog : HiltDialogFragment(R.layout.booking_dialog_confirm_status) {

    private val viewModel: ConfirmBookingViewModel by viewModels()
    private val args: ConfirmBookingStatusDialogArgs by navArgs()

    /**
     * The content view is inflated here by hand and passed to MaterialAlertDialogBuilder through
     * setView. Wrapping the context in Ixretec_Theme makes both the inflated views and the builder
     * use that theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = ContextThemeWrapper(context, R.style.Ixretec_Theme)
        val binding = ConfirmStatusBinding.inflate(LayoutInflater.from(context))

        // Any state other than these three falls back to the approve wording, and noteRes below
        // does the same.
        val titleRes = when (args.newState) {
            Booking.ApprovalState.APPROVED -> R.string.approve
            Booking.ApprovalState.DECLINED -> R.string.deny
            Booking.ApprovalState.CANCELLED -> R.string.cancel_booking
            else -> R.string.approve
        }
        val noteRes = when (args.newState) {
            Booking.ApprovalState.APPROVED -> R.string.booking_note_approve
            Booking.ApprovalState.DECLINED -> R.string.booking_note_decline
            Booking.ApprovalState.CANCELLED -> R.string.booking_note_cancel
            else -> R.string.booking_note_approve
        }
        binding.note.setText(noteRes)

        // The returned form holds the note input rule from NoteFormInitializer, and the confirm
        // listener reuses that same form.
        val form = createForm(this, NoteFormInitializer(binding))

        with(binding) {
            confirmButton.setText(titleRes)
            confirmButton.setOnClickListener { onConfirmClicked(form, binding, it) }
            cancelButton.setOnClickListener { onCancelClicked(it) }
        }

        return MaterialAlertDialogBuilder(context)
            .setTitle(titleRes)
            .setView(binding.root)
            .create()
    }

    private fun onConfirmClicked(form: FormValidator, binding: ConfirmStatusBinding, view: View) {
        // An empty result list means no rule failed. For example, a 301-character note gives a
        // non-empty list and nothing is sent. Each valid click starts a new request and a new
        // observer.
        if (form.collectResults().isEmpty()) {
            viewModel.updateStatus(args.bookingId, args.newState, binding.noteInput.editText!!.text.toString()).observe(viewLifecycleOwner) {
                binding.bindLoadingState(it)
            }
        }
    }

    /**
     * LOADING shows the progress bar and disables confirm, so the request cannot be sent twice.
     * Every other status re-enables confirm, and only SUCCESS closes the dialog, so a failed
     * update leaves it open for another try.
     */
    private fun ConfirmStatusBinding.bindLoadingState(it: Resource<Booking>) {
        if (it.status == Resource.Status.LOADING) {
            progressBar.show()
            confirmButton.isEnabled = false
        } else {
            progressBar.hide()
            confirmButton.isEnabled = true
        }
        if (it.status == Resource.Status.SUCCESS) {
            dismiss()
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Function object handed to createForm, which calls it with the form so the note input can be
     * registered.
     */
    private class NoteFormInitializer(
            private val binding: ConfirmStatusBinding
    ) : (FormValidator) -> Unit {
        override fun invoke(form: FormValidator) {
            form.addTextInput(binding.noteInput, builder = NoteMaxLengthConfigurer)
        }

        private object NoteMaxLengthConfigurer : (InputLayoutRules) -> Unit {
            override fun invoke(rules: InputLayoutRules) {
                rules.length().atMost(300)
            }
        }
    }
}
