/*
 * Fragment that lists the open turnover reports, with pull-to-refresh. It shares
 * TurnoverListViewmodel and SelectedReportViewModel with the other destinations of the
 * nav_turnover graph. It observes openReports to feed OpenReportsAdapter, switch between the list
 * and an empty view, and drive the refresh spinner from loading, success and error states. A tap
 * on a card logs an analytics event and opens either reporting or the contact screen. Each
 * selectedReport value opens a TurnoverDeltaSheet.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.FragmentTurnoverUpNextBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.turnover.reporting.ReportingDirections
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverDeltaSheet
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics

class TurnoverUpNextFragment :
    BindingFragment<FragmentTurnoverUpNextBinding>(R.layout.fragment_turnover_up_next) {
    /**
     * This lateinit must be assigned before onResume or any card tap reads it; otherwise the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics

    /**
     * The adapter is built once in onCreate, and onViewCreated attaches that same instance to each
     * newly created recycler.
     */
    private lateinit var openReportsAdapter: OpenReportsAdapter

    // Both view models are scoped to the turnover navigation graph
    private val turnoverListViewModel: TurnoverListViewmodel by hiltNavGraphViewModels(R.id.nav_turnover)

    /**
     * Because it is scoped to the nav graph, this fragment's observer sees values set on the
     * shared instance from any destination in nav_turnover.
     */
    private val selectedReportViewModel: SelectedReportViewModel by hiltNavGraphViewModels(R.id.nav_turnover)

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTurnoverUpNextBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener holds no view references and looks up the nav controller only when a card
        // is tapped, so it can be built before the view exists.
        openReportsAdapter = OpenReportsAdapter(
            requireContext(),
            1,
            object : OpenReportsAdapter.OpenReportListener {
                override fun onReportClick(report: OpenTurnoverReport) {
                    analytics.logEvent(
                        "report_turnover",
                        bundleOf("origin" to "turnover_up_next")
                    )

                    // Reporting opens with null as its first argument and a TurnoverIdentifier
                    // built from the report's scheme id and period id.
                    findNavController().navigate(
                        ReportingDirections.actionReporting(
                            null,
                            TurnoverIdentifier(report.scheme.id, report.period.id)
                        )
                    )
                }

                override fun onContactClick(report: OpenTurnoverReport) {
                    analytics.logEvent(
                        "view_turnover_contact",
                        bundleOf("origin" to "turnover_up_next")
                    )

                    // Whatever contact holds at tap time is passed, together with the tapped
                    // report's period and scheme.
                    findNavController().navigate(
                        TurnoverContactDirections.actionContact(
                            turnoverListViewModel.contact.value,
                            report.period,
                            report.scheme
                        )
                    )
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()

        // This is logged on every resume, so returning from reporting or contact counts as another
        // screen view.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "turnover_up_next")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the refresh listener, and onRefresh hands the work to the view
        // model.
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.openCardsRecycler.adapter = openReportsAdapter

        turnoverListViewModel.setReload(false)

        turnoverListViewModel.openReports.observe(
            viewLifecycleOwner,
            object : ResourceObserver<Resource<List<TurnoverReport>>>() {
                // The empty view shows only when data is non-null and empty; a null result or null
                // data leaves the list visible.
                override fun onSuccess(result: Resource<List<TurnoverReport>>?) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (result?.data?.isEmpty() == true) {
                        binding.openCardsRecycler.hide()
                        binding.emptyHistory.root.show()
                    } else {
                        binding.openCardsRecycler.show()
                        binding.emptyHistory.root.hide()
                    }
                }

                // The spinner stays on until onSuccess or onError turns it off.
                override fun onLoading(result: Resource<List<TurnoverReport>>?) {
                    binding.swipeRefreshLayout.isRefreshing = true
                }

                override fun onError(result: Resource<List<TurnoverReport>>?) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                override fun onResourceReceived(result: Resource<List<TurnoverReport>>) {
                    // Null data is submitted as an empty list, so the adapter drops its previous
                    // items instead of keeping them.
                    openReportsAdapter.submitList(result.data ?: listOf())
                }
            })

        // Each canReport value is forwarded to the adapter's setEmpty.
        turnoverListViewModel.canReport.observe(viewLifecycleOwner) { openReportsAdapter.setEmpty(it) }

        // Each value opens a new sheet in the child fragment manager under the tag "reporting".
        selectedReportViewModel.selectedReport.observe(viewLifecycleOwner) { report ->
            TurnoverDeltaSheet.newInstance(report).show(childFragmentManager, "reporting")
        }
    }

    /**
     * Swipe-to-refresh only asks the view model to refresh; the spinner is stopped by the
     * openReports observer's onSuccess or onError.
     */
    override fun onRefresh() {
        turnoverListViewModel.refresh()
    }
}
