/*
 * Shows one message or issue in full as a list backed by MessageViewModel and MessageListAdapter.
 * It turns list taps and menu choices into view-model calls, dialogs, analytics events and screen
 * launches. The msgId argument, read in onCreate, picks the path. IDs starting with "37" observe
 * the issue and service; all other IDs observe the message and its two pin states; both paths
 * observe the account. Each observed change goes to the adapter and invalidates the options menu,
 * so onPrepareOptionsMenu rebuilds the visible actions from the cached account, message and
 * view-model state. Write actions observe the LiveData they get back and report through snackbars
 * or error dialogs.
 */
package com.ixretec.ixretec.ui.messages

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ProfileAdapter
import app.contacts.ProfileItemClickListener
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.nav.Navigator
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.auth.IssueAction
import com.ixretec.ixretec.auth.IssuePermissions
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.showResourceError
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.profile.CompanyActivity
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.MessageTypeHelper
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import dates.DateFormatUtils
import download.Callback
import upload.LocationHelper
import calbenix.CalbeNixDialog
import calbenix.EditStatusDialogFragment
import calbenix.AddFileDialogFragment
import files.FileSelectListener
import listeners.BaseActivityListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

/**
 * Hilt injects the fields below before onCreate runs. Create instances through newInstance so that
 * the msgId argument is present.
 */
@AndroidEntryPoint
class MessageFragment : HiltMessageRecyclerFragment<MessageListAdapter, MessageViewModel, Any>() {

    @Inject
    lateinit var navigationController: Navigator

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Opens attachments for attachmentListener: it resolves a local path and then launches a
     * viewer for it.
     */
    @Inject
    lateinit var fileDownloader: LocationHelper

    /**
     * Set once in onCreate from the "msgId" argument. It is read by analytics calls, by the menu
     * setup and by the issue-or-message branch in onViewCreated. Reading it before onCreate
     * throws.
     */
    private lateinit var messageID: String
    /**
     * Cached by onAccountLoaded and passed to the permission checks in onPrepareOptionsMenu. It
     * stays null until the account LiveData emits.
     */
    private var account: Account? = null
    /**
     * Written only by onMessageLoaded, which is observed only on the issue path. On the message
     * path it stays null, and the menu code reads viewModel.message instead.
     */
    private var message: Message? = null

    /**
     * The string values are what newInstance stores under "origin". onResume then sends that
     * string as the origin of the view event.
     */
    enum class Origin (val value: String) {JOURNAL("journal"), PUSH_NOTIFICATION("push_notification"),
        NOTIFICATIONS("notifications"), CALENDAR("calendar"), ISSUES("issue_reporting"),
        WARNING("warning"), DIRECT_LINK("direct_link"), UNDEFINED("undefined")}

    /**
     * Handles callbacks from the adapter's rows. Each handler logs an analytics event and then
     * opens a screen or dialog, or starts a view-model call whose result is shown as a snackbar.
     */
    private val messageListener: MessageActionListener = object : MessageActionListener {

        override fun onIssueStatusChanged(issue: Issue, newStatusEnum: Status.StatusEnum) {
            // The issue and the new status go to the view model together; the success snackbar
            // formats the same Status object into its text.
            val status = Status().also { it.setStatus(newStatusEnum) }
            viewModel.updateIssueStatus(issue, status).observe(viewLifecycleOwner, object:
                ResourceObserver<Resource<*>>(){
                override fun onError(resource: Resource<*>) {
                    showResourceError(resource)
                }

                override fun onSuccess(resource: Resource<*>) {
                    showSnackbar(R.string.snackbar_changed_issue_status, status)
                }

                override fun onLoading(resource: Resource<*>) {}
            })
        }

        // Opens the image full size, with a shared-element transition from the tapped row view
        // under the name "image". A non-null transitionName is passed on as the "watermark" extra.
        override fun onFileClicked(file: File, itemView: View, transitionName: String?) {
            analytics.logEvent("open_image", bundleOf("origin" to "full_message",
                "item_id" to messageID))
            val intent = Intent(itemView.context, FullsizeImageActivity::class.java)
            intent.putExtra("file", file)
            if(transitionName!=null){
                intent.putExtra("watermark", transitionName)
            }
            val sharedElements = ArrayList<androidx.core.util.Pair<View, String>>()
            sharedElements.add(androidx.core.util.Pair.create(itemView, "image"))
            // Needs an attached activity; the !! throws if the fragment has been detached.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!,
                *sharedElements.toTypedArray())

            startActivity(intent, options.toBundle())
        }

        override fun onQuestionReplyClicked(msg: Question) {
            analytics.logEvent(
                "view_survey_submissions", bundleOf(
                    "origin" to "full_message",
                    "item_id" to messageID
                )
            )
            // Company surveys list submissions by company; any other user type lists them by user.
            val type = if(msg.survey.userType == SurveyUserType.COMPANY)
                CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS
            else CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS_USERS
            CompanyListDialogFragment.createWithMessage(msg, type)
                .show(childFragmentManager, "fragment_survey_list")
        }

        // Despite its callback name, this handler only logs an event and shows the LIKES member
        // list for the message.
        override fun onMessageEdited(msg: Message) {
            analytics.logEvent("view_interested_members", bundleOf(
                "origin" to "full_message",
                "item_id" to messageID))
            CompanyListDialogFragment.createWithMessage(msg, CompanyListDialogFragment.ListType.LIKES)
                .show(childFragmentManager, "fragment_interest_list")
        }

        // Opens the profile of the message's company through the "activeCompanyID" extra. It does
        // not delete anything.
        override fun onMessageDeleted(message: Message) {
            analytics.logEvent("view_company_profile", bundleOf(
                "origin" to "full_message"))
            val intent = Intent(context, CompanyActivity::class.java).apply {
                putExtra("activeCompanyID", message.company.id)
            }
            startActivity(intent)
        }

        override fun onQuestionVoted(msg: Question, index: Int) {
            // Observed with the fragment as lifecycle owner, not the view's. Only SUCCESS and
            // ERROR states react. A null emission throws at the !!.
            viewModel.answerQuestion(msg, index).observe(this@MessageFragment) { resource ->
                if (resource!!.status == Resource.Status.SUCCESS) {
                    showSnackbar(R.string.snackbar_voted)
                }
                if (resource.status == Resource.Status.ERROR) {
                    showResourceError(resource)
                }
            }
        }

        override fun onQuestionPinned(msg: Question) {
            analytics.logEvent("view_survey_results", bundleOf(
                "origin" to "full_message",
                "item_id" to messageID))
            // Navigates by the question's ID through the injected Navigator.
            navigationController.openSurveyResults(msg.id)
        }

        override fun onQuestionClosed(msg: Question) {
            CompanyListDialogFragment.createWithMessage(msg, CompanyListDialogFragment.ListType.VOTES)
                .show(childFragmentManager, "fragment_vote_list")
        }

        // Asks for an optional comment, then registers attendance with a Presence built from the
        // account that the adapter currently holds.
        override fun onEventClicked(msg: Event) {
            val builder = MaterialAlertDialogBuilder(activity!!)
            val layoutInflater =
                activity!!.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogLayout: View = layoutInflater.inflate(R.layout.presence_popup, null)
            builder.setTitle(R.string.attend)
            builder.setMessage(R.string.attend_message)
            builder.setView(dialogLayout)
            val editText: EditText = dialogLayout.findViewById<View>(R.id.editTextComment) as EditText
            builder.setPositiveButton(R.string.ok) {
                dialog, _ -> run {
                    val comment = editText.text.toString()
                    val presence = Presence()
                    // The adapter must already hold an account with a non-null companies list.
                    // Otherwise the !! here or in the loop below throws when OK is tapped.
                    val currentAccount = (adapter as MessageListAdapter).getAccount()!!
                    presence.setEmail(currentAccount.email)
                    presence.setName(currentAccount.name)
                    // Blank comments are left unset rather than sent as empty text.
                    if (!comment.isBlank()) {
                        presence.setComment(comment)
                    }
                    // Attach the name of the account's active company
                    for (company in currentAccount.companies!!) {
                        // Only the first company whose ID equals activeCompany is used. If none
                        // matches, the presence goes out without a company name.
                        if (company.id == currentAccount.activeCompany) {
                            presence.setCompanyName(company.name)
                            break
                        }
                    }
                    viewModel.addPresence(msg, presence).observe(this@MessageFragment, object:
                        ResourceObserver<Resource<out Presence>>(){
                        override fun onError(resource: Resource<out Presence>) {
                            showResourceError(resource)
                        }
                        override fun onSuccess(resource: Resource<out Presence>) {
                            analytics.logEvent("event_signup", bundleOf("item_id" to messageID))
                            showSnackbar(R.string.snackbar_event_attending)
                        }
                        override fun onLoading(resource: Resource<out Presence>) {}
                    })
                    dialog.dismiss()
                }
            }
            builder.show()
        }

        // Calls hideMessage and shows the "disliked" snackbar on success. Errors are ignored.
        override fun onMessageReplied(msg: Message) {
            analytics.logEvent("unmark_interesting", bundleOf(
                "origin" to "full_message",
                "item_id" to messageID))
            viewModel.hideMessage(msg).observe(this@MessageFragment,
                object : ResourceObserver<Resource<*>>() {
                    override fun onSuccess(resource: Resource<*>) {
                        showSnackbar(R.string.snackbar_disliked)
                    }
                    override fun onError(resource: Resource<*>) {}
                    override fun onLoading(resource: Resource<*>) {}
                })
        }

        // Opens CompanyActivity on the group: the message's targets ID goes in as "quicklistID"
        // and its inGroupId as "activeCompanyID".
        override fun onGroupClicked(msg: Message) {
            analytics.logEvent("view_group", bundleOf(
                "origin" to "full_message"))
            val intent = Intent(context, CompanyActivity::class.java).apply {
                putExtra("quicklistID", msg.targets.id)
                putExtra("activeCompanyID", msg.inGroupId)
            }
            startActivity(intent)
        }

        override fun onEventRsvp(msg: Event) {
            analytics.logEvent("view_attendees", bundleOf(
                "origin" to "full_message",
                "item_id" to messageID))
            CompanyListDialogFragment.createWithMessage(msg, CompanyListDialogFragment.ListType.ATTENDS)
                .show(childFragmentManager, "fragment_event_list")
        }

        override fun onQuestionFollowed(msg: Question) {
            analytics.logEvent("view_survey", bundleOf(
                "origin" to "full_message",
                "item_id" to messageID))
            navigationController.openSurvey(msg.id)
        }

        // Runs deleteMessage and shows the "liked" snackbar on success. When the current account's
        // visibility is PRIVATE, it first asks for confirmation and runs only if OK is tapped.
        override fun onMessageReported(msg: Message) {
            analytics.logEvent("mark_interesting", bundleOf(
                "origin" to "full_message",
                "item_id" to messageID))
            // Wrapped in a lambda so the same call can run directly or from the dialog's OK
            // button.
            val action = {
                viewModel.deleteMessage(msg).observe(this@MessageFragment,
                    object : ResourceObserver<Resource<*>>() {
                        override fun onSuccess(resource: Resource<*>) {
                            showSnackbar(R.string.snackbar_liked)
                        }
                        override fun onError(resource: Resource<*>) {}
                        override fun onLoading(resource: Resource<*>) {}
                    })
            }
            // Reads the view model's account, not the cached field. A missing account makes this
            // null, which skips the dialog.
            val privateAccount = viewModel.account.value?.visibility
            if(privateAccount==Account.Visibility.PRIVATE){
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.notice_private_message_like)
                    .setPositiveButton(R.string.ok){dialog, _ ->
                        dialog.dismiss()
                        action()
                    }
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel){dialog, _ -> dialog.dismiss()}
                    .show()
            }
            else{
                action()
            }
        }

        override fun onAccountClicked(account: Account) {
            analytics.logEvent("view_user_profile", bundleOf(
                "origin" to "full_message"))
            val intent = Intent(context, CompanyActivity::class.java).apply {
                putExtra("activeAccountID", account.id)
            }
            startActivity(intent)
        }
    }

    /**
     * Receives attachment taps from the adapter. Directory taps are ignored; file taps are
     * resolved to a path and opened in an external viewer.
     */
    private val attachmentListener: FileSelectListener = object : FileSelectListener{
        override fun onDirectorySelected(dir: Directory) {}

        override fun onFileSelected(selectedFile: File) {
            analytics.logEvent("open_attachment", bundleOf(
                "origin" to "full_message",
                "item_id" to messageID))
            // Resolving the path may be asynchronous, so the viewer starts from the callback.
            // Every failure ends in a snackbar instead of a crash.
            fileDownloader.open(selectedFile, object : Callback {
                override fun onPathReady(path: String) {
                    try {
                        fileDownloader.launchViewer(path, selectedFile)
                    } catch (e: android.content.ActivityNotFoundException) {
                        showSnackbar(R.string.snackbar_open_file_error)
                    } catch (e: IllegalArgumentException) {
                        e.message
                        showSnackbar(R.string.snackbar_open_file_receiver_error)
                    }
                }
                override fun onError(e: Exception) {
                    e.message
                    showSnackbar(R.string.snackbar_open_file_receiver_error)
                }
            })
        }
    }

    /**
     * The adapter calls this for both finish and back, and both end the activity with
     * finishAfterTransition so that a shared-element return animation can play.
     */
    private val activityListener: BaseActivityListener = object: BaseActivityListener {
        override fun onFinish() { androidx.core.app.ActivityCompat.finishAfterTransition(activity!!) }
        override fun onBack() { androidx.core.app.ActivityCompat.finishAfterTransition(activity!!) }
    }

    /**
     * Opens the system calendar's insert screen prefilled from the loaded Event. It does nothing
     * when the loaded item is not an Event.
     */
    private fun addToCalendar() {
        if (viewModel.message.value?.data is Event) {
            val eventData = viewModel.message.value?.data as Event
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // "HH:mm" is parsed in UTC, so the parsed Date equals the time of day in milliseconds
            // since the epoch. For example, "14:30" gives 14*3,600,000 + 30*60,000 = 52,200,000,
            // which is then added to the date's milliseconds.
            val formatter = SimpleDateFormat("HH:mm")
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            calendar.time = DateFormatUtils.parseDate(eventData.date)
            var begin = calendar.timeInMillis
            var time: Long = 0
            if(eventData.startTime!=null && eventData.startTime.isNotEmpty()){
                calendar.time = formatter.parse(eventData.startTime)
                time = calendar.timeInMillis
            }
            // Start is the event date plus the start time, or plus 0 when no start time is given.
            val beginTime = begin + time
            // Without an end date, begin still holds the start date. Without an end time, time
            // still holds the start time's offset. With neither, end equals start.
            if(eventData.endDate!=null) {
                calendar.time = DateFormatUtils.parseDate(eventData.endDate)
                begin = calendar.timeInMillis
            }
            if(eventData.endTime!=null && eventData.endTime.isNotEmpty()) {
                calendar.time = formatter.parse(eventData.endTime)
                time = calendar.timeInMillis
            }
            val endTime = begin + time
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.TITLE, eventData.title)
                .putExtra(CalendarContract.Events.DESCRIPTION, getString(R.string.base_url) + "/" + eventData.id)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, eventData.place)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, eventData.place)
            // Marked all-day when there is no start time, or when there is a start time but no end
            // time.
            if(eventData.startTime != null && !eventData.startTime.isBlank()){
                if(eventData.endTime == null || eventData.endTime.isBlank()){
                    intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                }
            }
            else{
                intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
            }
            // Events that allow registration are marked tentative in the calendar; all others are
            // marked free.
            if(!eventData.canRegister){
                intent.putExtra(CalendarContract.Events.AVAILABILITY,
                    CalendarContract.Events.AVAILABILITY_FREE)
            } else {
                intent.putExtra(CalendarContract.Events.AVAILABILITY,
                    CalendarContract.Events.AVAILABILITY_TENTATIVE)
            }
            startActivity(intent)
        }
    }

    /**
     * Needs the issue to be loaded as an IssueV2, because the !! and the cast throw otherwise. On
     * success it closes the dialog and clears and refreshes the replies so the new file shows up.
     */
    private fun showUploadDialog(){
        val issue = viewModel.issue.value!!.data!! as IssueV2
        val dialog = AddFileDialogFragment.newInstance(issue.id)
        dialog.setUploadListener(object: ResourceObserver<Resource<*>>(){
            override fun onError(resource: Resource<*>) {
                showResourceError(resource)
            }

            override fun onSuccess(resource: Resource<*>) {
                dialog.dismiss()
                showSnackbar(R.string.snackbar_upload_success)
                viewModel.clearRepliesRefresh()
            }

            override fun onLoading(resource: Resource<*>) {}
        })
        dialog.show(childFragmentManager, "attachment_dialog")
    }

    /**
     * Same precondition as showUploadDialog. A successful status change clears and refreshes the
     * replies.
     */
    private fun showStatusDialog(){
        val issue = viewModel.issue.value!!.data!! as IssueV2
        val dialog = EditStatusDialogFragment.newInstance(issue.id)
        dialog.setStatusListener(object: ResourceObserver<Resource<*>>(){
            override fun onError(resource: Resource<*>) {
                showResourceError(resource)
            }

            override fun onSuccess(resource: Resource<*>) {
                showSnackbar(R.string.snackbar_changed_issue_status)
                viewModel.clearRepliesRefresh()
            }

            override fun onLoading(resource: Resource<*>) {}
        })
        dialog.show(childFragmentManager, "status_dialog")
    }

    /**
     * Same precondition. On success it closes the dialog, confirms, and clears and refreshes the
     * replies.
     */
    private fun showAssigneeDialog(){
        val issue = viewModel.issue.value!!.data!! as IssueV2
        val dialog = CalbeNixDialog.newInstance(issue.id)
        dialog.setAssigneeListener(object: ResourceObserver<Resource<*>>(){
            override fun onError(resource: Resource<*>) {
                showResourceError(resource)
            }

            override fun onSuccess(resource: Resource<*>) {
                dialog.dismiss()
                showSnackbar(R.string.snackbar_assignees_edited)
                viewModel.clearRepliesRefresh()
            }

            override fun onLoading(resource: Resource<*>) {}
        })
        dialog.show(childFragmentManager, "assignee_dialog")
    }

    /**
     * Does nothing until the message has loaded. A followed message goes through editMessage, and
     * any other goes through createMessage. Each result is handled by its own callback below.
     */
    private fun toggleFollow(){
        val message = viewModel.message.value?.data ?: return
        if(message.isFollowing){
            viewModel.editMessage(message).observe(this, ::onUnfollowSuccess)
        }
        else{
            viewModel.createMessage(message).observe(this, ::onFollowSuccess)
        }

    }

    /**
     * Only SUCCESS reacts. It rebuilds the menu so the item switches between Follow and Unfollow,
     * and names the message title as plain text. The result data must be a Message.
     */
    private fun onFollowSuccess(resource: Resource<out Any?>?) {
        if(resource!!.status==Resource.Status.SUCCESS){
            activity?.invalidateOptionsMenu()
            showSnackbarText(getString(R.string.snackbar_following, HtmlUtils.toPlainText((resource.data!! as Message).title)))
        }
    }

    /**
     * Mirrors onFollowSuccess with the unfollow text.
     */
    private fun onUnfollowSuccess(resource: Resource<out Any?>?) {
        if(resource!!.status==Resource.Status.SUCCESS){
            activity?.invalidateOptionsMenu()
            showSnackbarText(getString(R.string.snackbar_unfollowing, HtmlUtils.toPlainText((resource.data!! as Message).title)))
        }
    }

    /**
     * Matches the DialogInterface click-listener signature so it can be passed as a method
     * reference to the Back button.
     */
    private fun goBack(dialogInterface: DialogInterface, i: Int) = activity!!.onBackPressed()

    /**
     * A FORBIDDEN error opens a dialog that cannot be dismissed by tapping outside it, and its
     * Back button leaves the screen. Every other error type goes to the base class handler.
     */
    override fun onError(resource: Resource<*>?) {
        val alert: AlertDialog = MaterialAlertDialogBuilder(context!!)
            .setCancelable(false)
            .setNeutralButton(R.string.back, ::goBack).create()
        if(resource!!.error!!.errorType == Resource.ErrorType.FORBIDDEN){
            // The server can list companies that may see the message. When that list is non-empty,
            // the dialog lets the user switch to one of them; otherwise it only shows a forbidden
            // message.
            if(resource.error!!.errorBody != null
                && resource.error!!.errorBody!!.allowedCompanies != null
                && resource.error!!.errorBody!!.allowedCompanies!!.isNotEmpty()){
                // Offer to switch to one of the companies that may see this message
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.simple_company_list, null)
                val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
                val adapter = ProfileAdapter(requireContext(), object : ProfileItemClickListener {
                    override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                        analytics.logEvent("switch_company", bundleOf("origin" to "message"))
                        // Observed with the activity as owner. populateStatuses receives every
                        // emission of the switch call.
                        viewModel.switchCompany(item.id).observe(activity!!, {populateStatuses(
                            progressBar, alert,
                            this@MessageFragment, it)})
                    }
                })
                view!!.findViewById<TextView>(R.id.description).setText(R.string.switch_company_explain)
                view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                // The spinner starts hidden and appears only while a switch is loading.
                progressBar.visibility = View.GONE
                val list = ArrayList<ProfileListItem>()
                for (company in resource.error!!.errorBody!!.allowedCompanies!!) {
                    list.add(ProfileListItem.fromCompany(company))
                }
                adapter.submitList(list)
                alert.setView(view)
                alert.setTitle(R.string.switch_company)
            }
            else{
                alert.setMessage(getString(R.string.forbidden_message_error))
            }
            alert.show()
        }
        else{
            super.onError(resource)
        }
    }

    /**
     * Shows the progress bar only in the LOADING state. On SUCCESS it dismisses the switch dialog
     * and reloads through onRefresh. ERROR only hides the bar.
     */
    private fun populateStatuses(progressBar: ProgressBar, alert: AlertDialog,
                                 fragment: MessageFragment,
                                 resource: Resource<out Any?>?) {
        progressBar.visibility = if(resource!!.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
        if(resource.status== Resource.Status.SUCCESS){
            alert.dismiss()
            fragment.onRefresh()
        }
    }

    /**
     * The value is ignored here. Rebuilding the menu makes onPrepareOptionsMenu read the current
     * pin state for the item title.
     */
    private fun onPinChanged(isPinned: Boolean?) {
        activity?.invalidateOptionsMenu()
    }

    private fun onPinTimelineChanged(isPinned: Boolean?) {
        activity?.invalidateOptionsMenu()
    }

    /**
     * Observer for the issue LiveData. It caches the data and shows it in the list whenever data
     * is present, in any state, then drives the refresh spinner and hands ERROR or SUCCESS to the
     * handlers in this class.
     */
    private fun onMessageLoaded(resource: Resource<out Any?>?) {
        if(resource!!.data!=null) {
            message = resource.data as Message
            activity?.invalidateOptionsMenu()
            setMessage(resource.data as Message)
        }
        swipeRefreshLayout.isRefreshing = resource.status == Resource.Status.LOADING
        if (resource.status == Resource.Status.ERROR) {
            onError(resource)
        }
        if (resource.status == Resource.Status.SUCCESS) {
            onSuccess(resource)
        }
    }

    /**
     * The service feeds both the adapter and the issue permission checks, so the menu is rebuilt
     * as well.
     */
    private fun onServiceLoaded(service: Service?) {
        (adapter as MessageListAdapter).setService(service)
        activity?.invalidateOptionsMenu()
    }

    /**
     * Also tags crash reports with the account ID, but only when an account is present.
     */
    private fun onAccountLoaded(account: Account?) {
        this.account = account
        (adapter as MessageListAdapter).setAccount(account)
        activity?.invalidateOptionsMenu()
        if(this.account!=null)
            FirebaseCrashlytics.getInstance().setUserId(this.account!!.id)
    }

    /**
     * The message must be non-null, because the !! throws otherwise. It also sets the action bar
     * title, which requires an AppCompatActivity with a support action bar.
     */
    protected fun setMessage(message: Message?){
        (adapter as MessageListAdapter).updateMessage(message!!)
        activity?.invalidateOptionsMenu()
        (activity as AppCompatActivity).supportActionBar!!.title =
            MessageTypeHelper.messageTitle(context!!, message)
    }

    /**
     * Skipped when the fragment has no context, for example after a late async result arrives once
     * the fragment is detached. The snackbar is anchored to the list view.
     */
    private fun showSnackbarText(text: String) {
        if(context!=null){
            val snackbar = Snackbar.make(mRecyclerView, text, Snackbar.LENGTH_SHORT)
            snackbar.show()
        }
    }

    fun showSnackbar(textResource: Int) {
        showSnackbarText(getString(textResource))
    }

    /**
     * Formats the string resource with the given arguments before showing it.
     */
    fun showSnackbar(value: Int, vararg args: Any) = showSnackbarText(getString(value, *args))

    /**
     * Pins or unpins the loaded message, either in its own channel or in "mytimeline". The current
     * state comes from the matching view-model flag, where null counts as not pinned.
     */
    private fun togglePin(isMyTimeline: Boolean) {
        val message: Message = viewModel.message.value!!.data!!
        val channelId: String = if(isMyTimeline) "mytimeline" else message.channelId
        val isPinned: Boolean = if(isMyTimeline) viewModel.pinnedInMytimelineState.value==true else viewModel.pinnedInChannelState.value==true
        if(isPinned){
            analytics.logEvent("unpin_message", bundleOf("item_id" to messageID))
            // Unpinning runs at once, with no confirmation. On success the menu is rebuilt so the
            // item title switches back.
            viewModel.fetchMytimelineChannel(message, channelId).observe(viewLifecycleOwner, object:
                ResourceObserver<Resource<*>>() {
                override fun onError(resource: Resource<*>) {
                    showResourceError(resource)
                }

                override fun onSuccess(resource: Resource<*>) {
                    showSnackbar(R.string.unpin_message_success)
                    activity?.invalidateOptionsMenu()
                }

                override fun onLoading(resource: Resource<*>) {}
            })
        }
        else{
            analytics.logEvent("pin_message", bundleOf(
                "item_id" to messageID))
            // Pinning asks first. The explanation names the target channel, and pinning to my
            // timeline adds an extra sentence.
            val titleRes = if(isMyTimeline) R.string.pin_mytimeline else R.string.pin_message
            val channel = if(isMyTimeline) getString(R.string.my_timeline) else HtmlUtils.toPlainText(message.channel.name)
            var explanation = ThemeUtils.getFormattedText(requireContext(),R.string.pin_message_explain, channel)
            if(isMyTimeline){
                explanation = TextUtils.concat(explanation, " ", getString(R.string.pin_message_mytimeline_explain))
            }
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle(titleRes)
                    .setMessage(explanation)
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel) { dialog, _ -> run { dialog.dismiss() } }
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        run {
                            dialog.dismiss()
                            viewModel.fetchChannel(message, channelId).observe(viewLifecycleOwner, object:
                                ResourceObserver<Resource<*>>() {
                                override fun onError(resource: Resource<*>) {
                                    showResourceError(resource)
                                }

                                override fun onSuccess(resource: Resource<*>) {
                                    showSnackbar(R.string.pin_message_success)
                                    activity?.invalidateOptionsMenu()
                                }

                                override fun onLoading(resource: Resource<*>) {}
                            })
                        }
                    }
                    .show()
        }
    }

    /**
     * After the base class handles success, the view model's first flag is set, but only when data
     * came back.
     */
    override fun onSuccess(resource: Resource<*>?) {
        super.onSuccess(resource)
        if(resource!!.data != null){
            viewModel.setFirstFlag(true)
        }
    }

    override fun getViewModelClass(): Class<*> = MessageViewModel::class.java
    /**
     * Called by the base class with loaded data, which must be a Message.
     */
    override fun onDataLoaded(data: Any) {setMessage(data as Message)}
    override fun createAdapter() =
        MessageListAdapter(context!!, messageListener, attachmentListener, activityListener, childFragmentManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        messageID = arguments!!.getString("msgId")!!
    }
    /**
     * Issue IDs get the issue action menu and all others get the full-message menu. Icons are
     * tinted with the app bar's primary text colour, which happens only when the view and its app
     * bar already exist.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        if (messageID.startsWith("37")) {
            menuInflater.inflate(R.menu.menu_issue_actions, menu)
        } else {
            menuInflater.inflate(R.menu.menu_full_message, menu)
        }
        val size: Int = menu.size()
        if(size>0){
            for(i in 0 until size){
                val item = menu.getItem(i)
                if(menu.getItem(i).icon!=null){
                    val appBarLayout: AppBarLayout? = view?.findViewById(ViewIds.appbar)
                    appBarLayout?.context?.let { context ->
                        val color = ThemeUtils.getColorFromAttr(context, android.R.attr.textColorPrimary)
                        // mutate() gives this item its own drawable copy, so the tint does not
                        // change other users of the same icon resource.
                        val drawable = item.icon!!.mutate()
                        DrawableCompat.setTint(drawable, color)
                        item.icon = drawable
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    /**
     * Releases the adapter's video players and drops the adapter reference before the base class
     * tears down the view.
     */
    override fun onDestroyView() {
        (adapter as MessageListAdapter).releaseVideos()
        adapter = null
        super.onDestroyView()
    }

    /**
     * Maps menu IDs to actions and returns false for any ID not listed, so other handlers can
     * still take it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            R.id.menu_issue_upload -> {
                showUploadDialog()
                true
            }
            R.id.menu_issue_assign -> {
                showAssigneeDialog()
                true
            }
            R.id.menu_issue_change_status -> {
                showStatusDialog()
                true
            }
            R.id.menu_follow_message -> {
                toggleFollow()
                true
            }
            R.id.menu_export_event -> {
                addToCalendar()
                true
            }
            R.id.menu_pin_message -> {
                togglePin(false)
                true
            }
            R.id.menu_pin_message_timeline -> {
                togglePin(true)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Pauses playing videos whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        (adapter as MessageListAdapter).pauseVideos()
    }

    /**
     * Shows each action only when it is allowed. Issue actions depend on the issue category, the
     * service and the account; message actions depend on the message and the account, and pin and
     * follow titles reflect their current state.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Takes the issue branch for issue IDs, or when the cached message is an IssueV2. Any
        // other cached message makes the cast below throw.
        if (messageID.startsWith("37") || message is IssueV2) {
            // Status changes need a category that has statuses as well as the permission.
            val categoryHasStatus = (message as IssueV2?)?.category?.hasStatus ?: false
            val statusActionAvailable = categoryHasStatus && IssuePermissions.canPerformIssueAction(
                IssueAction.CHANGE_STATUS, viewModel.service.value, account, (message as IssueV2?))
            val statusItem = menu.findItem(R.id.menu_issue_change_status)
            statusItem.isVisible = statusActionAvailable
            statusItem.isEnabled = statusActionAvailable
            val uploadActionAvailable = IssuePermissions.canPerformIssueAction(
                IssueAction.ADD_ATTACHMENT, viewModel.service.value, account, (message as IssueV2?))
            val uploadItem = menu.findItem(R.id.menu_issue_upload)
            uploadItem.isVisible = uploadActionAvailable
            uploadItem.isEnabled = uploadActionAvailable
            val assignActionAvailable = IssuePermissions.canPerformIssueAction(
                IssueAction.ASSIGN, viewModel.service.value, account, (message as IssueV2?))
            val assignItem = menu.findItem(R.id.menu_issue_assign)
            assignItem.isVisible = assignActionAvailable
            assignItem.isEnabled = assignActionAvailable
        } else {
            val message: Message? = viewModel.message.value?.data
            val pinMessageItem = menu.findItem(R.id.menu_pin_message)
            val pinTimelineItem = menu.findItem(R.id.menu_pin_message_timeline)

            if(message!=null && Permissions.canPerformMessageAction(Permissions.MessageAction.PIN_CHANNEL, message, account)){
                pinMessageItem.isVisible = true
                pinMessageItem.isEnabled = true
                val isPinned = viewModel.pinnedInChannelState.value
                // The title is left as inflated until the pin state has loaded.
                if(isPinned!=null)
                    pinMessageItem.title = if(isPinned) getString(R.string.unpin_message) else getString(R.string.pin_message)
            }
            else{
                pinMessageItem.isVisible = false
                pinMessageItem.isEnabled = false
            }
            if(message!=null && Permissions.canPerformMessageAction(Permissions.MessageAction.PIN_MY_TIMELINE, message, account)){
                pinTimelineItem.isVisible = true
                pinTimelineItem.isEnabled = true
                val isPinned = viewModel.pinnedInMytimelineState.value
                if(isPinned!=null)
                    pinTimelineItem.title = if(isPinned) getString(R.string.unpin_mytimeline) else getString(R.string.pin_mytimeline)
            }
            else{
                pinTimelineItem.isVisible = false
                pinTimelineItem.isEnabled = false
            }

            val followItem = menu.findItem(R.id.menu_follow_message)

            if(message!=null && Permissions.canPerformMessageAction(Permissions.MessageAction.FOLLOW, message, account)){
                followItem.isVisible = true
                followItem.isEnabled = true
                viewModel.message.value?.data?.let {
                    followItem.title = if(it.isFollowing) getString(R.string.unfollow) else getString(R.string.follow)
                }
            }
            else{
                followItem.isVisible = false
                followItem.isEnabled = false
            }

            val exportItem = menu.findItem(R.id.menu_export_event)
            // Calendar export is offered only for Event messages.
            val isEvent = viewModel.message.value?.data is Event
            exportItem.isVisible = isEvent
            exportItem.isEnabled = isEvent
        }
    }

    /**
     * Logs a generic screen_view plus a view_full_issue or view_full_message event that carries
     * the origin argument and the ID.
     */
    override fun onResume() {
        super.onResume()
        val screenName = if (messageID.startsWith("37")) "full_issue" else "full_message"
        analytics.logEvent("screen_view", bundleOf("screen_name" to screenName))
        analytics.logEvent("view_$screenName", bundleOf("origin" to arguments?.getString("origin"),
            "item_id" to messageID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nested scrolling is turned off on the list.
        mRecyclerView.isNestedScrollingEnabled = false
        navigationController.attach(activity as AppCompatActivity?)
        (activity as AppCompatActivity).supportActionBar
        // The second argument is true only on a fresh creation, not after a state restore.
        viewModel.selectMessage(messageID, savedInstanceState==null)
        // Issue IDs observe the issue and its service through the handlers in this class. Other
        // IDs observe the message through the base class's resource observer, plus both pin
        // states. The account is observed in either case.
        if(messageID.startsWith("37")) {
            viewModel.issue.observe(viewLifecycleOwner, ::onMessageLoaded)
            viewModel.service.observe(viewLifecycleOwner, ::onServiceLoaded)
        }
        else {
            viewModel.message.observe(viewLifecycleOwner, createResourceObserver())
            viewModel.pinnedInMytimelineState.observe(viewLifecycleOwner, ::onPinTimelineChanged)
            viewModel.pinnedInChannelState.observe(viewLifecycleOwner, ::onPinChanged)
        }
        viewModel.account.observe(viewLifecycleOwner, ::onAccountLoaded)
    }

    /**
     * Pull-to-refresh and a successful company switch both reload only through refreshReplies.
     */
    override fun onRefresh() {
        viewModel.refreshReplies()
    }

    companion object {

        @JvmStatic
        fun newInstance(msgId: String, origin: Origin): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            bundle.putString("msgId", msgId)
            bundle.putString("origin", origin.value)
            fragment.arguments = bundle
            return fragment
        }
    }
}
