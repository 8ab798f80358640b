/*
 * Shows one list made from two adapters joined by a ConcatAdapter: the signup-request rows come
 * first, then the notifications. Both are filled from LiveData on the activity-scoped
 * NotificationsViewModel; notifications pass through the base class's resourceObserver into
 * onDataReceived and onSuccess. The first successful load starts a single resync call. A swipe
 * refresh sets the reload flag, and so does NotificationBottomSheet after an accept or deny. A
 * notification tap logs an analytics event and opens its message through the navigator, and a
 * request's button opens the bottom sheet for that request's id.
 */
package com.ixretec.ixretec.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.nav.Navigator
import app.ui.binding.MembershipNotificationBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.databinding.MemberRecyclerLayoutBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.fromHtml

/**
 * The notifications of the signed-in account, below the open signup requests of the active
 * company. A notification opens its message; a signup request opens NotificationBottomSheet to
 * accept or reject it. The list is marked read once it has loaded.
 */
class NotificationFragment :
    HiltNotificationRecyclerFragment<ConcatAdapter, MemberRecyclerLayoutBinding, List<Notification>>(R.layout.member_recycler_layout),
    NotificationListener {

    /**
     * lateinit: it must be assigned before onResume logs with it, or the access throws.
     */
    lateinit var analytics: FirebaseAnalytics

    /**
     * lateinit: it must be assigned before onViewCreated, which attaches it to the activity.
     */
    lateinit var navigator: Navigator

    /**
     * Shared with NotificationBottomSheet, which reloads the lists after a decision.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()

    /**
     * lazy because requireContext throws before the fragment is attached; it is first used when
     * the base class builds the adapter.
     */
    private val notificationAdapter by lazy { NotificationAdapter(requireContext(), this) }

    /**
     * Needs no context, so it can be built when the fragment is constructed.
     */
    private val signupRequestAdapter = SignupRequestAdapter(this)

    /**
     * Per fragment instance, so the resync runs once per instance no matter how often the list
     * reloads.
     */
    private var markedRead = false

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MemberRecyclerLayoutBinding.inflate(inflater, parent, false)

    /**
     * The order here puts signup requests above the notifications in the list.
     */
    override fun createAdapter() = ConcatAdapter(signupRequestAdapter, notificationAdapter)

    override fun onDataReceived(data: List<Notification>) {
        notificationAdapter.setItems(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator is attached before any row can be tapped, because onNotification uses it.
        navigator.attach(requireActivity() as AppCompatActivity)
        viewModel.notifications.observe(viewLifecycleOwner, resourceObserver)
        viewModel.signupRequests.observe(viewLifecycleOwner) { resource ->
            signupRequestAdapter.setItems(resource?.data.orEmpty())
        }
        // Passes false on opening, while a swipe refresh and a decision in the sheet pass true.
        viewModel.setReload(false)
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "notifications"))
    }

    override fun onSuccess(resource: Resource<out List<Notification>>) {
        if (!markedRead) {
            markedRead = true
            // The empty observer exists only so the returned LiveData is active and the call runs;
            // its result is ignored.
            viewModel.resyncNotifications().observe(viewLifecycleOwner) { }
        }
    }

    override fun onRefresh() {
        viewModel.setReload(true)
    }

    override fun onSignupRequest(signupRequest: SignupRequest) {
        // Shown on the child fragment manager, while the sheet still reaches the same view model
        // through the activity.
        NotificationBottomSheet.newInstance(signupRequest.id).show(childFragmentManager, NotificationBottomSheet::class.java.simpleName)
    }

    override fun onNotification(notification: Notification) {
        analytics.logEvent("open_notification", bundleOf("content_key" to notification.contentKey))
        // A notification without a message id is only logged and opens nothing.
        notification.messageId?.let {
            navigator.openMessage(it, MessageFragment.Origin.NOTIFICATIONS)
        }
    }

    /**
     * One row per open signup request, whose button opens the request.
     */
    private class SignupRequestAdapter(private val listener: NotificationListener) :
        RecyclerView.Adapter<SignupRequestAdapter.ViewHolder>() {

        /**
         * Replaced whole by setItems; the list is never edited in place.
         */
        private var items: List<SignupRequest> = emptyList()

        class ViewHolder(val binding: MembershipNotificationBinding) : RecyclerView.ViewHolder(binding.root)

        fun setItems(requests: List<SignupRequest>) {
            items = requests
            // Every row is rebound on each update, since the adapter keeps no per-row identity to
            // compare against.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(MembershipNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val request = items[position]
            val context = holder.itemView.context
            // A request with no account still formats, since the nullable name goes through
            // fromHtml.
            holder.binding.contentText.text = context.getString(
                R.string.signup_request_notification,
                request.account?.name.fromHtml(),
                request.toCompany.name.fromHtml()
            )
            // Request rows carry no time, so any time left from a recycled row is cleared.
            holder.binding.timeText.text = null
            Profile.setCompanyImage(context, request.toCompany, holder.binding.companyImage, Profile.Size.SMALL)
            holder.binding.viewButton.setOnClickListener { listener.onSignupRequest(request) }
        }
    }
}
