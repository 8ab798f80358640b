/*
 * Shows the paged history of turnover reports from a view model shared across the turnover
 * navigation graph. Tapping a report opens it, except when the report is not filled in and its
 * deadline has passed. In that case the contact screen is opened to start a new report for the
 * same period and scheme. A swipe refresh asks the view model to retry. The view model's refresh
 * state drives the spinner and error snackbar, and a screen-view analytics event is logged on
 * every resume.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentTurnoverHistoryBinding
import app.ui.view.hide
import app.ui.view.show
import report.TurnoverReportDirections
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.ui.turnover.BaseBindingFragment as BaseResourceListFragment
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TurnoverHistoryFragment : BaseResourceListFragment<FragmentTurnoverHistoryBinding>(
    R.layout.fragment_turnover_history
) {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Scoped to the nav_turnover graph, so other fragments in that graph share this instance while
     * the graph stays on the back stack.
     */
    private val viewModel: TurnoverListViewmodel by hiltNavGraphViewModels(R.id.nav_turnover)
    private lateinit var historyAdapter: TurnoverReportAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate rather than with the view, so the same adapter is reattached when the
        // view is recreated.
        historyAdapter = TurnoverReportAdapter(requireContext()) {
            // For example, a report with a passed deadline that is not FILLED_IN opens the contact
            // screen. A FILLED_IN report, or one still before its deadline, opens the existing
            // report.
            if (it.status != TurnoverReport.Status.FILLED_IN && it.isDeadlinePassed) {
                //Create a new report if the deadline has passed and it isn't filled in.
                findNavController().navigate(
                    TurnoverContactDirections.actionTurnoverContact(
                        viewModel.contact.value, it.period, it.scheme
                    )
                )
            } else {
                // Opening an existing report requires a non-null id.
                findNavController().navigate(TurnoverReportDirections.actionReport(it.id!!))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "turnover_history")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself receives the swipe gesture through onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.fullHistoryRecycler.adapter = historyAdapter

        // Called on every view creation, before the observers below are attached.
        viewModel.setReload(false)
        // Observers are bound to the view lifecycle so they are dropped when the view is destroyed
        // and re-added on recreation.
        viewModel.pagedList.observe(viewLifecycleOwner, Observer(this::updateHistory))
        viewModel.refreshState.observe(viewLifecycleOwner, Observer(this::onNetworkStateChanged))
        viewModel.canReport.observe(viewLifecycleOwner, Observer(this::onLoadingChanged))
    }

    override fun onRefresh() {
        viewModel.retry()
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTurnoverHistoryBinding {
        // Not attached to the container, because the fragment manager adds the returned view
        // itself.
        return FragmentTurnoverHistoryBinding.inflate(inflater, container, false)
    }

    private fun updateHistory(reports: PagedList<TurnoverReport>) {
        historyAdapter.submitList(reports)
        // An empty list swaps the recycler for the empty-history placeholder, and any data swaps
        // them back.
        if (reports.isEmpty()) {
            binding.fullHistoryRecycler.hide()
            binding.emptyHistory.root.show()
        } else {
            binding.fullHistoryRecycler.show()
            binding.emptyHistory.root.hide()
        }
    }

    private fun onLoadingChanged(canReportError: Boolean?) {
    }

    private fun onNetworkStateChanged(state: NetworkState) {
        // RUNNING shows the refresh spinner, while SUCCESS and FAILED hide it. FAILED also shows
        // the state's message, and any other status is ignored.
        when (state.status) {
            NetworkState.Status.SUCCESS -> {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            NetworkState.Status.RUNNING -> {
                binding.swipeRefreshLayout.isRefreshing = true
            }
            NetworkState.Status.FAILED -> {
                binding.swipeRefreshLayout.isRefreshing = false
                showErrorSnackbar(state.message)
            }
            else -> {
            }
        }
    }
}
