/*
 * Builds the list on each view creation, hands the community id to IssueListViewModel.applyFilter
 * and renders its issues LiveData: items go to IssueAdapter and the LOADING status drives the
 * refresh spinner. A swipe calls refresh, reaching the end calls loadMore, and a tapped row opens
 * through Navigator with the WARNING origin.
 */
package com.ixretec.ixretec.ui.issues

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.nav.Navigator
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.appbar.MaterialToolbar
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageFragment
import ui.EndlessScrollListener

/**
 * The warnings of a community (the legacy issues): a list that refreshes on a swipe, loads the
 * next page at its end and opens a warning as a message.
 */
class IssuesFragment : Fragment(R.layout.issues_list), IssueClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Scoped to this fragment, but built by the activity's default factory.
     */
    private val viewModel: IssueListViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private val navigator = Navigator()

    private lateinit var adapter: IssueAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as AppCompatActivity
        // Attached before onIssueClicked can use it.
        navigator.attach(activity)
        activity.setSupportActionBar(view.findViewById<MaterialToolbar>(R.id.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setTitle(R.string.warnings)

        adapter = IssueAdapter(requireContext(), this)
        val layoutManager = LinearLayoutManager(requireContext())
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore() {
                // Paging starts only after a first page with items has arrived; a null or empty
                // list never asks for more.
                if (!viewModel.issues.value?.data.isNullOrEmpty()) viewModel.loadMore()
            }
        })

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(this)

        // A missing "communityId" passes null; the flag is true only on a first creation, not
        // after recreation from saved state.
        viewModel.applyFilter(requireArguments().getString("communityId"), savedInstanceState == null)
        viewModel.issues.observe(viewLifecycleOwner) { resource ->
            resource?.data?.let { adapter.setItems(it) }
            // A resource without data leaves the current items as they are; the spinner is on only
            // while the status is LOADING.
            swipeRefreshLayout.isRefreshing = resource?.status == Resource.Status.LOADING
        }
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onIssueClicked(issue: Issue) {
        navigator.openMessage(issue.id, MessageFragment.Origin.WARNING)
    }

    companion object {
        fun newInstance(communityId: String): IssuesFragment {
            return IssuesFragment().apply {
                // Read back under the same key in onViewCreated.
                arguments = bundleOf("communityId" to communityId)
            }
        }
    }
}
