/*
 * Hosts a multi-step form for writing a message, logs an analytics event for each step, and then
 * uploads the attachments and saves the message through the view model. onCreate builds the step
 * adapter from the fragment arguments. onViewCreated connects the form, the toolbar and the
 * LiveData observers, and jumps past the channel step when a channel is passed in. Confirming the
 * form, or picking a time in the schedule dialog, calls uploadAndSend. On success it ends the
 * activity with RESULT_OK and the message's channel; failures are shown as snackbars.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.FormHost
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.util.MessageTypeHelper
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import upload.MultiFileUploader
import upload.UploadResult
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class MessageWriteFragment2 : BaseMessageFragment(R.layout.create_message), FormHost {
    @Inject
    lateinit var uploader: MultiFileUploader
    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val viewModel:MessageWriteViewModel by viewModels()

    /**
     * The view is looked up on every access, and the !! throws when there is no view, so this is
     * usable only while the fragment's view exists.
     */
    override val form: MultiStepFormLayout
        get() = view?.findViewById(ViewIds.messageForm)!!

    /**
     * Created in onViewCreated; uploadAndSend assumes it has already been created.
     */
    lateinit var progress: ProgressDialog
    lateinit var formStepAdapter: ScheduleMessagePagerAdapter

    companion object {
        /**
         * The bundle becomes the arguments; onViewCreated later looks inside its nested "extras"
         * bundle for a "channel".
         */
        fun newInstance(intentExtras: Bundle?): MessageWriteFragment2 {
            return MessageWriteFragment2().apply {
                arguments = intentExtras
            }
        }

        /**
         * A null message keeps the generic send label; otherwise the message type title,
         * lowercased for the current locale, is inserted into the send_msg_type string.
         */
        private fun MessageWriteFragment2.updateConfirmText(message: Message?) {
            val p = form
            if (message == null) {
                p.setConfirmButtonText(R.string.msg_send)
            } else {
                val msgTitle = MessageTypeHelper.messageTitle(requireContext(), message).lowercase(Locale.getDefault())
                p.confirmButtonText = getString(R.string.send_msg_type, msgTitle)
            }
        }

        private fun MessageWriteFragment2.updateSecondaryButton(company: CommunityEntity?) {
            // A null community, metadata or module list gives false through the == true check.
            // This method only ever switches the secondary button on.
            val enabled = company?.communityMetaData?.modules?.contains("messageScheduling") == true
            if (enabled) {
                form.hasSecondaryButton = true
                form.setSecondarySubButtonIcon(R.drawable.ic_icon_clock_schedule)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the view exists and handed to the form in onViewCreated; it uses
        // childFragmentManager for its pages.
        formStepAdapter = ScheduleMessagePagerAdapter(childFragmentManager, requireContext(), arguments)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress  = ProgressDialog(activity)
        progress.setMessage(resources.getString(R.string.sending))


        // Each change to the message data rewrites the confirm label; the fixed label set just
        // below covers the time before the first emission.
        viewModel.getMessageData().observe(viewLifecycleOwner) { updateConfirmText(it) }
        form.stepAdapter = formStepAdapter
        form.setConfirmButtonText(R.string.msg_send)
        form.listener = object : MultiStepFormLayout.StepListener {
            override fun onStepSelected(position: Int) {
                // Maps the step index to an analytics name. For example, position 2 logs
                // "write_message_compose" both as the screen_view screen name and as its own
                // event.
                val title = when(position) {
                    0->"write_message_select_channel"
                    1->"write_message_select_type"
                    2->"write_message_compose"
                    else->"write_message_undefined"
                }
                analytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to title)
                )
                analytics.logEvent(title, null)
            }
            override fun onFinished() {
                analytics.logEvent("write_message_send", null)
                // A null calendar means the message is sent immediately; the schedule path below
                // passes the chosen time.
                uploadAndSend(null)
            }

            override fun onSecondaryClicked() {
                ScheduleMessageDialog.create { calendar ->
                    analytics.logEvent("write_message_schedule", null)
                    uploadAndSend(calendar)
                }.show(childFragmentManager, "dialog")
            }
        }
        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById<Toolbar>(ViewIds.toolbar))
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        (activity as AppCompatActivity).supportActionBar!!.title = ""

        // Shows the scheduling button only for communities that have the module.
        viewModel.activeCommunity.observe(viewLifecycleOwner) { updateSecondaryButton(it) }

        arguments?.apply {
            // Reads the channel from the nested "extras" bundle. When one is present it is preset
            // and the form skips to step 1, type selection.
            val channelEntity = getBundle("extras")?.getSerializable("channel") as Channel?
            if (channelEntity != null) {
                viewModel.setChannel(channelEntity)
                form.goToStep(1)
            }
        }
    }

    private fun uploadAndSend(c: Calendar?) {
        // A null attachment list becomes an empty one, so an upload with zero files still goes
        // through.
        val attachments = viewModel.getAttachments()?.toMutableList() ?: mutableListOf()

        // The extra unit stands for the save step. With 3 attachments, max is 4: upload progress
        // moves it up to 3, and a successful save fills it to 4.
        progress.max = attachments.size + 1
        progress.isIndeterminate = false
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progress.setProgressNumberFormat(null)
        progress.show()

        // Read before the upload starts; the !! in onSuccess requires it to be non-null by then.
        val message = viewModel.getMessageData().value
        uploader.upload(attachments, viewModel.company.value!!.id, object : MultiFileUploader.UploadListener {
            override fun onSuccess(uploadedFiles: List<UploadResult>) {

                val files = ArrayList<File>()
                for (u in uploadedFiles) {
                    files.add(u.file)
                }
                message!!.attachments = files
                viewModel.setMessage(message)

                // Observed with the activity as lifecycle owner, so the result is delivered as
                // long as the activity lives.
                viewModel.saveMessage(c).observe(activity!!, object : ResourceObserver<Resource<Message>>() {
                    override fun onError(resource: Resource<Message>) {
                        progress.dismiss()
                        showResourceError(resource)
                    }

                    override fun onSuccess(resource: Resource<Message>) {
                        progress.progress = progress.max
                        progress.dismiss()
                        val returnIntent = Intent()
                        // Gives the caller the saved message's channel, which is null if the
                        // response had no data.
                        returnIntent.putExtra("channel", resource.data?.channel)
                        activity!!.setResult(Activity.RESULT_OK, returnIntent)
                        activity!!.finish()
                    }

                    override fun onLoading(resource: Resource<Message>) {
                    }

                })
            }

            override fun onError(fileName: String?, e: Exception?) {
                Snackbar.make(form, R.string.snackbar_upload_error, Snackbar.LENGTH_LONG).show()
            }

            override fun onProgress(uploaded: Int) {
                progress.progress = uploaded
            }
        })
    }

    fun showResourceError(resource: Resource<*>) {
        // Assumes an error resource always carries a non-null error.
        showErrorSnackbar(resource.error!!.errorType)
    }
    fun showErrorSnackbar(errorType: Resource.ErrorType) {
        // Only SERVER_ERROR gets the server message; every other error type shows the network
        // error.
        val msg = when(errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.snackbar_server_error
            else -> R.string.error_network
        }
        view?.let { Snackbar.make(it, msg, Snackbar.LENGTH_LONG).show() }
    }
}
