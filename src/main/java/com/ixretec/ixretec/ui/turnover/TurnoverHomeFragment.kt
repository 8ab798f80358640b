/*
 * Shows the turnover overview: a company header, a horizontally paged set of open report cards, a
 * history list and the authorized reporters, all filled from LiveData in the graph-scoped list
 * view model. The adapters are built once in onCreate and reattached to each new view in
 * onViewCreated, where the fragment also subscribes to company, reporters, loading, open reports,
 * history, the selected report and the activity-wide authentication state. Each click logs a
 * Firebase event with origin "turnover_overview" before navigating. A pull to refresh calls
 * onRefresh, which asks the list view model to reload.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReporters
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel
import com.ixretec.ixretec.ui.turnover.reporting.ReportingDirections
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverDeltaSheet
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.TurnoverHomeBinding
import detail.TurnoverDetailDirections
import app.ui.view.hide
import app.ui.view.show
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import javax.inject.Inject

class TurnoverHomeFragment : BaseBindingFragment<TurnoverHomeBinding>(R.layout.fragment_turnover_home) {

    /**
     * Injected field that must be set before onCreate runs, because the click listeners built
     * there and the logging in onResume both use it.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics
    /**
     * Created in onCreate rather than with the view, so each adapter outlives view recreation and
     * is only attached again in onViewCreated.
     */
    private lateinit var openReportsAdapter: OpenReportsAdapter
    private lateinit var historyAdapter: HistoryAdapter

    /**
     * Scoped to the nav_turnover graph, so other fragments in that graph share this instance and
     * its loaded data; reportingViewModel below uses the same scope.
     */
    private val listViewModel: TurnoverListViewmodel by hiltNavGraphViewModels(R.id.nav_turnover)
    private val reportingViewModel: SelectedReportViewModel by hiltNavGraphViewModels(R.id.nav_turnover)
    /**
     * Activity-scoped, so its authentication state is shared with every fragment in the activity.
     */
    private val authViewModel: ServiceAuthenticationViewModel by activityViewModels()

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TurnoverHomeBinding {
        return TurnoverHomeBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Open report cards offer two actions: the contact screen, which gets the view model's
        // current contact value (possibly not yet loaded), or the reporting flow for the card's
        // scheme and period ids.
        openReportsAdapter = OpenReportsAdapter(requireContext(), 0, object : OpenReportsAdapter.OpenReportListener {
            override fun onContactClick(report: OpenTurnoverReport) {
                analytics.logEvent("view_turnover_contact", bundleOf("origin" to "turnover_overview"))
                findNavController().navigate(TurnoverContactDirections.toTurnoverContact(listViewModel.contact.value, report.period, report.scheme))
            }

            override fun onReportClick(report: OpenTurnoverReport) {
                analytics.logEvent("report_turnover", bundleOf("origin" to "turnover_overview"))
                findNavController().navigate(ReportingDirections.toReporting(null, TurnoverIdentifier(report.scheme.id, report.period.id)))
            }

        })

        // A history row that is not FILLED_IN and whose deadline has passed can no longer be
        // reported, so it leads to the contact screen. Every other row opens its detail, which
        // requires a non-null id.
        historyAdapter = HistoryAdapter(requireContext()) { report: TurnoverReport ->
            if (report.status != TurnoverReport.Status.FILLED_IN && report.isDeadlinePassed) {
                analytics.logEvent("view_turnover_contact", bundleOf("origin" to "turnover_overview"))
                findNavController().navigate(TurnoverContactDirections.toTurnoverContact(listViewModel.contact.value, report.period, report.scheme))
            } else {
                analytics.logEvent("view_turnover_report", bundleOf("origin" to "turnover_overview"))
                findNavController().navigate(TurnoverDetailDirections.toTurnoverDetail(report.id!!))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent("screen_view", bundleOf("screen_name" to "turnover_overview"))
        // The origin comes from the navigation arguments and falls back to "undefined" when
        // absent, so the service view event always carries an origin.
        val bundle = bundleOf("origin" to (arguments?.getString("origin") ?: "undefined"))
        analytics.logEvent("view_service_${IxretecService.TURNOVER.value}", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the refresh listener; a swipe ends up in onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.openCardsList.adapter = openReportsAdapter
        binding.turnoverHistoryList.adapter = historyAdapter
        // The pager snap helper makes the open-cards list settle on one card at a time. The
        // indicator is attached to it and registered as a data observer so its dots follow both
        // scrolling and list size changes.
        val snapHelper = androidx.recyclerview.widget.PagerSnapHelper().apply {
            attachToRecyclerView(binding.openCardsList)
        }
        binding.openCardsIndicator.attachToRecyclerView(binding.openCardsList, snapHelper)
        openReportsAdapter.registerAdapterDataObserver(binding.openCardsIndicator.adapterDataObserver)

        binding.upNextButton.setOnClickListener {
            analytics.logEvent("view_turnover_up_next", bundleOf("origin" to "turnover_overview"))
            findNavController().navigate(R.id.action_turnoverHomeFragment_to_turnoverUpNextFragment)
        }

        binding.historyButton.setOnClickListener {
            analytics.logEvent("view_turnover_history", bundleOf("origin" to "turnover_overview"))
            findNavController().navigate(R.id.action_turnoverHomeFragment_to_turnoverHistoryFragment)
        }

        binding.authorizedUsers.setOnClickListener {
            analytics.logEvent("view_turnover_reporters", bundleOf("origin" to "turnover_overview"))
            findNavController().navigate(R.id.action_viewAuthorizedUsers)
        }

        // The profile image repeats the authorized-users action, giving a second tap target for
        // the same screen.
        binding.profileImage.setOnClickListener {
            analytics.logEvent("view_turnover_reporters", bundleOf("origin" to "turnover_overview"))
            findNavController().navigate(R.id.action_viewAuthorizedUsers)
        }

        // Reload only on a fresh start; when the view is restored from saved state, the view model
        // keeps the data it already has.
        listViewModel.setReload(savedInstanceState == null)
        // An UNAUTHENTICATED state sends the user to the biometric authorization screen, while
        // INVALID_AUTHENTICATION closes the whole activity.
        authViewModel.getAuthState().observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                ServiceAuthenticationViewModel.AuthenticationState.UNAUTHENTICATED -> {
                    findNavController().navigate(R.id.bioAuthorizeFragment)
                }
                ServiceAuthenticationViewModel.AuthenticationState.INVALID_AUTHENTICATION -> {
                    requireActivity().finish()
                }
                else -> Unit
            }
        })
        listViewModel.company.observe(viewLifecycleOwner, Observer { company ->
            if (company != null) {
                binding.companyName.text = HtmlUtils.fromHtml(company.name)
                binding.companyAddress.text = HtmlUtils.fromHtml(company.addressLine)
                Profile.setCompanyImage(requireContext(), company, binding.companyLogo, Profile.Size.MEDIUM)
            }
        })

        // A null or empty account list hides the whole reporters row. Otherwise the first
        // account's picture is shown, the text is pluralised by count, and a badge shows the rest,
        // e.g. a count of 3 gives "+2" and a count of 1 hides the badge.
        listViewModel.reporters.observe(viewLifecycleOwner, Observer { reporters: TurnoverReporters ->
            if (reporters.accounts.isNullOrEmpty()) {
                binding.profileImage.hide()
                binding.authorizedUsers.hide()
                binding.authorizedUsersBadge.hide()

            } else {
                binding.profileImage.show()
                binding.authorizedUsers.show()
                val firstAccount = reporters.accounts!![0] as MemberAccount
                Profile.setMemberImage(requireContext(), firstAccount, binding.profileImage, Profile.Size.SMALL)
                // This is null if the company has not loaded yet, so the plural text is then
                // formatted without a company name.
                val companyName = listViewModel.company.value?.let { HtmlUtils.fromHtml(it.name) }
                binding.authorizedUsers.text = resources.getQuantityString(R.plurals.authorized_turnover_users, reporters.count, companyName)
                if (reporters.count > 1) {
                    binding.authorizedUsersBadge.show()
                    binding.authorizedUsersBadge.text = "+" + (reporters.count - 1)
                } else {
                    binding.authorizedUsersBadge.hide()
                }
            }
        })

        // Both adapters get the same loading flag, so they can show their loading placeholders
        // together.
        listViewModel.loading.observe(viewLifecycleOwner, Observer { loading: Boolean ->
            openReportsAdapter.setLoading(loading)
            historyAdapter.setLoading(loading)
        })

        // Only this observer drives the swipe-refresh spinner, so the spinner follows the open
        // reports request and not the history request.
        listViewModel.openReports.observe(viewLifecycleOwner, object : ResourceObserver<Resource<List<OpenTurnoverReport>>>() {

            override fun onResourceReceived(resource: Resource<List<OpenTurnoverReport>>) {
                val data = resource.data ?: emptyList()
                openReportsAdapter.submitList(data)
                // The coffee card appears only when the list is empty and the request is no longer
                // loading, so an in-flight request keeps the card group visible.
                if (data.isEmpty() && resource.status != Resource.Status.LOADING) {
                    binding.openCardsGroup.hide()
                    binding.coffeeCard.root.show()
                } else {
                    binding.openCardsGroup.show()
                    binding.coffeeCard.root.hide()
                }
                // The indicator only makes sense with more than one card to page through, e.g. it
                // is hidden for 0 or 1 cards.
                if (data.size > 1) {
                    binding.openCardsIndicator.show()
                } else {
                    binding.openCardsIndicator.hide()
                }
            }

            override fun onError(resource: Resource<List<OpenTurnoverReport>>?) {
                getSwipeRefreshLayout().isRefreshing = false
            }

            override fun onLoading(resource: Resource<List<OpenTurnoverReport>>?) {
                getSwipeRefreshLayout().isRefreshing = true
            }

            override fun onSuccess(resource: Resource<List<OpenTurnoverReport>>?) {
                getSwipeRefreshLayout().isRefreshing = false
            }
        })

        listViewModel.turnoverReports.observe(viewLifecycleOwner, object : ResourceObserver<Resource<List<TurnoverReport>>>() {
            // Items are submitted on every received resource, so cached data shows while a reload
            // runs.
            override fun onResourceReceived(resource: Resource<List<TurnoverReport>>) {
                super.onResourceReceived(resource)
                historyAdapter.submitList(resource.data ?: emptyList())
            }

            // The empty-history view appears only for a successful, non-null, empty list. A null
            // list keeps the history group visible.
            override fun onSuccess(resource: Resource<List<TurnoverReport>>?) {
                val data = resource?.data
                if (data != null && data.isEmpty()) {
                    binding.turnoverHistoryGroup.hide()
                    binding.emptyHistory.root.show()
                } else {
                    binding.turnoverHistoryGroup.show()
                    binding.emptyHistory.root.hide()
                }
            }

            // Loading and error states need no handling for the history list.
            override fun onError(resource: Resource<List<TurnoverReport>>?) {}

            override fun onLoading(resource: Resource<List<TurnoverReport>>?) {}
        })

        // Each emitted report opens a new delta sheet with the tag "reporting" in the child
        // fragment manager.
        reportingViewModel.selectedReport.observe(viewLifecycleOwner, Observer { report ->
            TurnoverDeltaSheet.newInstance(report).show(childFragmentManager, "reporting")
        })
    }

    /**
     * Called by the swipe-refresh layout; the spinner is then driven by the open-reports loading
     * and success states above.
     */
    override fun onRefresh() {
        listViewModel.refresh()
    }
}
