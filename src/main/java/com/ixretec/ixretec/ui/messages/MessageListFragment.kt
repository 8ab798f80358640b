/*
 * Shows the message journal for the active channel as one scrolling list built from three adapters
 * in a ConcatAdapter: a single upcoming row, a single pinned row, then the main message rows. The
 * view model's LiveData feeds each part: messages go through the base class into onSuccess and
 * onDataLoaded, channelMessage and pinnedMessage each become a list of zero or one item, and
 * account and community decide whether the activity's write and alarm buttons are shown. The
 * listener object turns row actions into analytics events followed by view model calls, list
 * dialogs or navigation, and observed results are reported with snackbars. The adapters are built
 * in onCreate so that onViewCreated can attach concatAdapter, and navigationController and
 * analytics must be assigned before onViewCreated and onResume run, since both use them.
 */
package com.ixretec.ixretec.ui.messages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.nav.Navigator
import databinding.FragmentSectionJournalBinding
import ui.EndlessScrollListener
import app.ui.view.hide
import app.ui.view.show
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.content.res.AppCompatResources
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.alarm.AlarmActivity
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.message_write.MessageWriteActivity
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.collections.emptyList
import kotlin.collections.listOf

/**
 * The base recycler fragment is given the journal layout and is typed on Message rows, the
 * MessageAdapter returned by createAdapter, and the journal binding.
 */
class MessageListFragment : BaseRecyclerFragment<Message, MessageAdapter, FragmentSectionJournalBinding>(R.layout.fragment_section_journal) {

    /**
     * This view model is scoped to the fragment, so it holds the message list state. The channel
     * view model below is shared with the activity, so an active channel chosen elsewhere is seen
     * here as well.
     */
    val messageListViewModel: MessageListViewModel by viewModels()
    private val channelListViewModel: ChannelListViewModel by activityViewModels()
    /**
     * Built in onCreate from the upcoming, pinned and main adapters in that order, so the upcoming
     * and pinned items always sit above the message rows.
     */
    lateinit var concatAdapter: ConcatAdapter
    lateinit var upcompingMessageAdapter: MessageAdapter2
    lateinit var pinnedMessageAdapter: PinnedMessageAdapter
    lateinit var navigationController: Navigator
    lateinit var analytics: FirebaseAnalytics

    /**
     * JvmName renames the generated getter so it does not clash with the getRecyclerView override.
     * The lazy delegate reads binding on first access, so it must not be touched before the view
     * exists.
     */
    @get:JvmName("lazyRecyclerView") private val recyclerView: RecyclerView by lazy {
        binding.recyclerView
    }

    override fun getRecyclerView() = recyclerView

    @get:JvmName("lazySwipeRefreshLayout") private val swipeRefreshLayout: SwipeRefreshLayout by lazy {
        binding.swipeRefreshLayout
    }

    override fun getSwipeRefreshLayout() = swipeRefreshLayout

    /**
     * Runs after the base class has handled a successful load. A null or empty list hides the
     * recycler and shows the empty-journal view, with text chosen from the active channel.
     */
    override fun onSuccess(resource: Resource<*>?) {
        super.onSuccess(resource)
        val data = resource?.data as List<*>?
        if (data.isNullOrEmpty()) {
            binding.recyclerView.hide()

            // The id mytimeline gets its own text, and any other channel has its HTML name decoded
            // into the generic text. With no active channel the text is set to null.
            binding.textView.text = channelListViewModel.activeChannel.value?.let {
                if (it.id == "mytimeline") {
                    getString(R.string.no_messages_mytimeline)
                } else {
                    getString(R.string.no_messages_channel, HtmlUtils.fromHtml(it.name))
                }
            }
            binding.emptyJournal.show()
        } else {
            binding.recyclerView.show()
            binding.emptyJournal.hide()
        }
    }

    /**
     * Only the main adapter is filled here. The upcoming and pinned rows come from their own
     * LiveData in onViewCreated.
     */
    override fun onDataLoaded(data: List<Message>) {
        adapter.setMessages(data)
    }

    /**
     * Receives row actions from MessageAdapter. Most handlers log an analytics event with origin
     * journal and then call the view model, open a list dialog, or navigate. Handlers with an
     * empty body ignore that action.
     */
    private val listener = object : MessageActionListener2 {
        override fun onMessageReported(msg: Message) {
            analytics.logEvent(
                "mark_interesting",
                bundleOf("origin" to "journal")
            )
            // A local function lets the dialog's OK button and the direct path run the same call.
            // The returned LiveData is observed with the fragment as owner: success shows the
            // liked snackbar, an error goes to showErrorSnackbar, and any other status shows
            // nothing.
            fun like() {
                messageListViewModel.deleteMessage(msg)
                    .observe(this@MessageListFragment, Observer { resource ->
                        if (resource.status == Resource.Status.SUCCESS) {
                            showSnackbar(R.string.snackbar_liked)
                        } else if (resource.status == Resource.Status.ERROR) {
                            showErrorSnackbar(resource)
                        }
                    })
            }
            // A private account must confirm first. OK dismisses the dialog and runs like, while
            // Cancel or back only dismisses it and nothing is sent. If no account is loaded,
            // visibility is null and like runs at once.
            if (messageListViewModel.account.value?.visibility == Account.Visibility.PRIVATE) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.notice_private_message_like)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        like()
                    }
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            } else {
                like()
            }
        }

        // Forwards to onMessageFlagged, so this action also logs click_reply and opens the message
        // scrolled down.
        override fun onMessageDeleted2(msg: Message) {
            onMessageFlagged(msg)
        }

        override fun onMessageFlagged(msg: Message) {
            analytics.logEvent(
                "click_reply",
                bundleOf("origin" to MessageFragment.Origin.JOURNAL)
            )
            navigationController.openMessageScrollDown(msg.id, MessageFragment.Origin.JOURNAL)
        }

        override fun onMessageLiked(msg: Message) {
            analytics.logEvent(
                "unmark_interesting",
                bundleOf("origin" to "journal")
            )
            // Success shows the disliked snackbar and an error goes to showErrorSnackbar. The
            // result is observed with the fragment rather than the view lifecycle as owner.
            messageListViewModel.hideMessage(msg)
                .observe(this@MessageListFragment, Observer { resource ->
                    if (resource.status == Resource.Status.SUCCESS) {
                        showSnackbar(R.string.snackbar_disliked)
                    } else if (resource.status == Resource.Status.ERROR) {
                        showErrorSnackbar(resource)
                    }
                })
        }

        override fun onMessageReplied(msg: Message) {
            analytics.logEvent(
                "view_interested_members",
                bundleOf("origin" to "journal")
            )
            // Each list dialog is shown on the child fragment manager under its own tag, so the
            // likes, attendees, survey and vote lists can be told apart there.
            CompanyListDialogFragment.createWithMessage(msg, CompanyListDialogFragment.ListType.LIKES)
                .show(childFragmentManager, "fragment_interest_list")
        }

        override fun onQuestionVoted(msg: Question, optionIndex: Int) {
            messageListViewModel.answerQuestion(msg, optionIndex)
                .observe(this@MessageListFragment, Observer { resource ->
                    if (resource.status == Resource.Status.SUCCESS) {
                        showSnackbar(R.string.snackbar_voted)
                    } else if (resource.status == Resource.Status.ERROR) {
                        showErrorSnackbar(resource)
                    }
                })
        }

        override fun onEventRsvp(msg: Event) {
            analytics.logEvent(
                "view_attendees",
                bundleOf("origin" to "journal")
            )
            CompanyListDialogFragment.createWithMessage(msg, CompanyListDialogFragment.ListType.ATTENDS)
                .show(childFragmentManager, "fragment_event_list")
        }

        override fun onQuestionReplyClicked(msg: Question) {
            analytics.logEvent(
                "view_survey_submissions",
                bundleOf("origin" to "journal")
            )
            // Company surveys list submissions by company, and any other userType value gets the
            // per-user submissions list.
            val type =
                if (SurveyUserType.COMPANY == msg.survey.userType) {
                    CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS
                } else {
                    CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS_USERS
                }
            CompanyListDialogFragment.createWithMessage(msg, type)
                .show(childFragmentManager, "fragment_survey_list")
        }

        override fun onQuestionPinned(msg: Question) {
            analytics.logEvent(
                "view_survey_results",
                bundleOf("origin" to "journal")
            )
            navigationController.openSurveyResults(msg.id)
        }

        override fun onQuestionFollowed(msg: Question) {
            analytics.logEvent(
                "view_survey",
                bundleOf("origin" to "journal")
            )
            navigationController.openSurvey(msg.id)
        }

        override fun onEventClicked(msg: Event) {
            // Asks for confirmation through the presence_popup layout, which has an optional
            // comment field, before signing up. activity!! requires the fragment to be attached
            // when the event is tapped.
            val builder = MaterialAlertDialogBuilder(activity!!)
            val inflater =
                activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.presence_popup, null)
            builder.setTitle(R.string.attend)
            builder.setMessage(R.string.attend_message)
            builder.setView(view)

            val editText = view.findViewById<View>(R.id.editTextComment) as EditText
            builder.setPositiveButton(R.string.ok) { dialog, _ ->
                val comment = editText.text.toString()
                // The Presence is built from the account held by the main adapter. Email and name
                // are always set, the comment only when it is not blank, and the company name only
                // when one of the account's companies has the id in activeCompany.
                val presence = Presence()
                val account = (adapter as MessageAdapter).account!!
                presence.setEmail(account.email)
                presence.setName(account.name)
                if (!comment.isNullOrBlank()) {
                    presence.setComment(comment)
                }
                account.companies!!.find { it.id == account.activeCompany }?.let {
                    presence.setCompanyName(it.name)
                }
                // Only success is handled: it logs event_signup and shows the attending snackbar,
                // while an error shows nothing. The dialog is dismissed right away, before the
                // request finishes.
                messageListViewModel.addPresence(msg, presence)
                    .observe(this@MessageListFragment, Observer { resource ->
                        if (resource.status == Resource.Status.SUCCESS) {
                            analytics.logEvent(
                                "event_signup",
                                bundleOf("origin" to "journal")
                            )
                            showSnackbar(R.string.snackbar_event_attending)
                        }
                    })
                dialog.dismiss()
            }
            builder.show()
        }

        override fun onAccountClicked(account: Account) {
        }

        override fun onIssueStatusChanged(issue: Issue, statusEnum: Status.StatusEnum) {
        }

        override fun onFileClicked(file: File, view: View, mimetype: String?) {
        }

        override fun onMessageDeleted(message: Message) {
        }

        override fun onMessageEdited(message: Message) {
        }

        // Unlike the other list dialogs, the votes list is opened without an analytics event.
        override fun onQuestionClosed(msg: Question) {
            CompanyListDialogFragment.createWithMessage(msg, CompanyListDialogFragment.ListType.VOTES)
                .show(childFragmentManager, "fragment_vote_list")
        }

        override fun onMessageClicked(msg: Message, sender: View) {
            // The tapped view is passed along to the navigator with the journal origin. The pinned
            // adapter also routes its clicks through here.
            navigationController.openMessageFromView(msg.id, MessageFragment.Origin.JOURNAL, sender)
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentSectionJournalBinding {
        // Inflates without attaching the root to the parent, so attaching it is left to the
        // fragment machinery.
        return FragmentSectionJournalBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    }

    override fun createAdapter(): MessageAdapter {
        return MessageAdapter(requireContext(), listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the one openMessageWriter uses. On RESULT_OK, a Channel returned under
        // the channel extra becomes the active channel, with true as the third argument. A long
        // msg_sent snackbar anchored above navigation_tabs is shown even when no data comes back.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("channel") as Channel?)?.let {
                channelListViewModel.setActiveChannel(it.communityId, it.id, true)
            }
            activity?.let {
                Snackbar.make(
                    it.findViewById(R.id.main_content),
                    R.string.msg_sent,
                    Snackbar.LENGTH_LONG
                ).setAnchorView(R.id.navigation_tabs).show()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without setHasOptionsMenu, onOptionsItemSelected would not receive the refresh item.
        setHasOptionsMenu(true)

        // Tapping an upcoming message switches the active channel to the scheduled channel of that
        // message's group, with false as the third argument.
        upcompingMessageAdapter = MessageAdapter2(requireContext()) { message ->
            channelListViewModel.setActiveChannel(
                message.inGroupId,
                "scheduled",
                false
            )
        }
        // Pinned rows reuse the listener's click handler, so they open the same way as journal
        // rows.
        pinnedMessageAdapter =
            PinnedMessageAdapter(requireContext()) { message, anchor ->
                listener.onMessageClicked(
                    message,
                    anchor
                )
            }
        // The base adapter must already exist here, since it is passed in as the last section.
        concatAdapter = ConcatAdapter(
            upcompingMessageAdapter,
            pinnedMessageAdapter,
            adapter
        )
    }

    override fun onDestroyView() {
        // The alarm button lives in the activity, so it would stay on screen after this view is
        // gone unless it is hidden here. The main adapter is released before the base class tears
        // down the view.
        if (activity != null) {
            activity!!.findViewById<FloatingActionButton>(ViewIds.fabAlarm)?.hide()
        }
        adapter.release()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Matches swipe-to-refresh in onRefresh: enablePrelaunch on the channel model, then
            // reload. Other items return false so another handler can take them.
            R.id.action_refresh -> {
                channelListViewModel.enablePrelaunch()
                messageListViewModel.reload()
                return true
            }
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        adapter.pause()
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen_view with screen name journal, plus a view_journal event, every time the
        // fragment returns to the foreground.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to "journal"))
        analytics.logEvent("view_journal", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The write and alarm buttons belong to the activity, so their icon, expanded state and
        // click handlers are set again each time this view is created.
        requireActivity().findViewById<ExtendedFloatingActionButton>(ViewIds.fabWrite).setIcon(
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_icon_pen_wired)
        )
        requireActivity().findViewById<ExtendedFloatingActionButton>(ViewIds.fabWrite).extend()
        requireActivity().findViewById<ExtendedFloatingActionButton>(ViewIds.fabWrite).setOnClickListener {
            openMessageWriter()
        }
        requireActivity().findViewById<FloatingActionButton>(ViewIds.fabAlarm).setOnClickListener {
            openAlarm()
        }

        // The recycler is given the ConcatAdapter rather than the base adapter, so recycler
        // positions count the upcoming and pinned rows first.
        recyclerView.adapter = concatAdapter
        binding.recyclerView.addOnScrollListener(object :
            EndlessScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() {
                messageListViewModel.pinLastMessage()
            }
        })

        // Scroll back to the top when items are inserted at the start of the list
        concatAdapter.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Position 0 in the concat adapter means an insert at the very top, which can also
                // come from an upcoming or pinned row appearing. The scroll is posted so it runs
                // after layout, and bindingOrNull skips it if the view was destroyed in the
                // meantime.
                if (positionStart == 0) {
                    bindingOrNull?.recyclerView?.post { bindingOrNull?.recyclerView?.scrollToPosition(0) }
                }
            }
        })

        val drawable =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_icon_pen_wired)
        DrawableCompat.setTint(drawable!!, ContextCompat.getColor(requireContext(), R.color.white))
        // The navigator is bound to the hosting activity here, before any row can be tapped.
        navigationController.attach(activity as AppCompatActivity)

        // The trigger is true only on a fresh start, and false when saved state is being restored.
        messageListViewModel.setReloadTrigger(savedInstanceState == null)
        // Observed with the view lifecycle, so updates stop when the view is destroyed while the
        // view model keeps its data.
        messageListViewModel.messages.observe(viewLifecycleOwner, resourceObserver)

        // Each optional single value becomes a list of zero or one item: channelMessage feeds the
        // pinned adapter and pinnedMessage feeds the upcoming adapter.
        messageListViewModel.channelMessage.observe(viewLifecycleOwner) {
            pinnedMessageAdapter.setItems(it?.let { listOf(it) } ?: emptyList())
        }
        messageListViewModel.pinnedMessage.observe(viewLifecycleOwner) {
            upcompingMessageAdapter.setItems(it?.let { listOf(it) } ?: emptyList())
        }
        // The main adapter keeps the account for event sign-up. A null account leaves the write
        // button as it was.
        messageListViewModel.account.observe(viewLifecycleOwner) { account ->
            adapter.account = account
            account?.let { updateWriteButton(it) }
        }
        // A null community hides the alarm button through updateAlarmButton.
        messageListViewModel.community.observe(viewLifecycleOwner) { group ->
            updateAlarmButton(group)
        }
    }

    /**
     * Anchors the snackbar above navigation_tabs inside the activity's main_content. Nothing is
     * shown once the fragment is detached.
     */
    override fun showSnackbar(stringId: Int) {
        activity?.let {
            Snackbar.make(it.findViewById(R.id.main_content), getString(stringId), Snackbar.LENGTH_SHORT).setAnchorView(
                R.id.navigation_tabs).show()
        }
    }

    override fun onRefresh() {
        // Swipe-to-refresh takes the same two steps as the refresh menu item.
        channelListViewModel.enablePrelaunch()
        messageListViewModel.reload()
    }

    private fun updateWriteButton(account: Account) {
        val isVisible =
            requireActivity().findViewById<ExtendedFloatingActionButton>(ViewIds.fabWrite).isShown
        // With WRITE_MESSAGE permission, show is called only if the button is not already shown;
        // without it, the button is hidden. isShown is also false while any parent view is hidden,
        // so show can be called in that case too.
        if (Permissions.canPerform(Permissions.Action.WRITE_MESSAGE, account)) {
            if (!isVisible) {
                requireActivity().findViewById<ExtendedFloatingActionButton>(ViewIds.fabWrite).show()
            }
        } else {
            requireActivity().findViewById<ExtendedFloatingActionButton>(ViewIds.fabWrite).hide()
        }
    }

    private fun updateAlarmButton(group: CommunityEntity?) {
        val isVisible =
            requireActivity().findViewById<FloatingActionButton>(ViewIds.fabAlarm).isShown
        // The button appears only when the community exists and its module list contains alarm,
        // and is hidden in every other case.
        if (group != null && group.communityMetaData.modules.contains("alarm")) {
            if (!isVisible) {
                requireActivity().findViewById<FloatingActionButton>(ViewIds.fabAlarm).show()
            }
        } else {
            requireActivity().findViewById<FloatingActionButton>(ViewIds.fabAlarm).hide()
        }
    }

    private fun openAlarm() {
        val i = Intent(requireActivity(), AlarmActivity::class.java)
        // The origin extra tells the alarm screen that it was opened from the button.
        i.putExtra("origin", "fab")
        startActivity(i)
    }

    private fun openMessageWriter() {
        val intent = Intent(requireActivity(), MessageWriteActivity::class.java)
        // System channels are not passed, so the writer starts without a channel for them. Request
        // code 0 is matched in onActivityResult, and the analytics event is logged after the start
        // request.
        channelListViewModel.activeChannel.value?.let { channel ->
            if (!channel.isSystem) {
                intent.putExtra("channel", channel)
            }
        }
        startActivityForResult(intent, 0)
        analytics.logEvent("write_message", bundleOf("origin" to "fab"))
    }
}
