/*
 * Posts a reply to one message or issue, whose ID is passed in the fragment arguments by create
 * and read in onCreate before any view work. In onViewCreated, the fragment observes view-model
 * state shared with the activity: the company image, whether replying is allowed and the privacy
 * flag. An ID prefix of "37" selects the issue variants of these flags, and any other ID selects
 * the message variants. A submit click goes through confirmPrivacyThenSend, which may ask for
 * confirmation, and then sendReply. sendReply saves the reply and shows the loading, success or
 * error state in the progress bar, submit button and snackbars.
 */
package com.ixretec.ixretec.ui.messages

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentReplyBoxBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show

class ReplyBoxFragment : HiltLayoutFragment(R.layout.fragment_reply_box) {

    private val viewModel: MessageViewModel by activityViewModels()
    private val binding by fragmentViewBinding(FragmentReplyBoxBinding::bind)

    /**
     * Set in onCreate from the arguments, so accessing it earlier throws.
     */
    private lateinit var messageID: String

    private fun confirmPrivacyThenSend(data: LiveData<Boolean>, isIssue: Boolean) {
        // Only the flag's current value is read, which the empty observer in onViewCreated keeps
        // populated; null counts as not private, so the reply is sent without a dialog.
        val isPrivate = data.value == true
        if (isPrivate) {
            val message = if (isIssue) R.string.notice_private_issue_reply else R.string.notice_private_message_reply
            MaterialAlertDialogBuilder(requireContext()).setMessage(message)
                .setPositiveButton(R.string.ok) { di, _ ->
                    di.dismiss()
                    // The reply is sent only after OK; cancelling or dismissing the dialog sends
                    // nothing.
                    sendReply()
                }
                .setCancelable(true)
                .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                .show()
        } else {
            sendReply()
        }
    }

    private fun sendReply() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)

        val body = binding.replyEditText.text.toString()
        // An empty body does nothing, but a body of only whitespace is still sent.
        if (body != "") {
            // Each submit registers a new observer on the LiveData returned for that save, tied to
            // the view lifecycle.
            viewModel.saveReply(messageID, body).observe(viewLifecycleOwner) { res ->
                if (res.status == Resource.Status.SUCCESS) {
                    binding.replyEditText.setText("")
                    binding.replyEditText.clearFocus()

                    showSnackbar(R.string.reply_posted)

                    // A successful result is assumed to carry data; the new reply's id becomes the
                    // filter text.
                    val reply = res.data!!
                    viewModel.setFilterText(reply.id)
                }
                if (res.status == Resource.Status.ERROR) {
                    showError(res)
                }
                // Every status other than LOADING restores the submit button, so it comes back
                // after both success and error.
                if (res.status == Resource.Status.LOADING) {
                    binding.progressBarSendReply.show()
                    binding.replySubmitBtn.hide()
                } else {
                    binding.progressBarSendReply.hide()
                    binding.replySubmitBtn.show()
                }
            }
        }
    }

    /**
     * Show a Snackbar to the user based on the reply error's ErrorType.
     */
    fun showError(resource: Resource<*>?) {
        // Callers must pass a resource whose error is set, or this throws.
        val error = resource!!.error!!
        var errorResId = R.string.error_network

        // Only SERVER_ERROR gets its own text; every other error type keeps the network error
        // message.
        when (error.errorType) {
            Resource.ErrorType.SERVER_ERROR -> errorResId = R.string.snackbar_server_error
            else -> {}
        }
        // Nothing is shown if the fragment has no view at this point.
        view?.let {
            Snackbar.make(it, errorResId, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messageID = requireArguments().getString(ARG_MSG_ID)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.company.observe(viewLifecycleOwner) { company ->
            if (company != null) {
                binding.imageViewProfile.show()
                Profile.setCompanyImage(requireContext(), company, binding.imageViewProfile, Profile.Size.SMALL)
            } else {
                binding.imageViewProfile.hide()
            }
        }

        // The same "37" prefix test also picks the privacy flag and the dialog text.
        val canReply = if (messageID.startsWith("37")) viewModel.canReplyIssue else viewModel.canReplyMessage
        val isPrivate = if (messageID.startsWith("37")) viewModel.isPrivateIssue else viewModel.isPrivateMessage

        // An active observer keeps the privacy flag's value up to date.
        isPrivate.observe(viewLifecycleOwner) { }

        canReply.observe(viewLifecycleOwner) { canReply ->
            if (canReply) {
                binding.replyWrapper.show()
            } else {
                binding.replyWrapper.hide()
            }
        }

        binding.replySubmitBtn.setOnClickListener { confirmPrivacyThenSend(isPrivate, messageID.startsWith("37")) }
    }

    fun showSnackbar(@StringRes messageId: Int) {
        // Uses the binding, so this must only be called while the view exists.
        Snackbar.make(binding.root, getString(messageId), Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        private const val ARG_MSG_ID = "msgId"

        @JvmStatic
        fun create(msgId: String): ReplyBoxFragment {
            return ReplyBoxFragment().apply {
                arguments = bundleOf(ARG_MSG_ID to msgId)
            }
        }
    }
}
