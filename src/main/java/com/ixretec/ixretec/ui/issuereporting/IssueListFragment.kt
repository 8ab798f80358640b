/*
 * Shows one tab of a paged issue list and shares the parent fragment's IssueReportingViewModel
 * with it. When the view is created, it loads saved filters from PreferenceStore into the view
 * model and picks a paging flow based on listType. While started, it collects three flows: paging
 * data goes into the adapter, load state drives the swipe-refresh spinner, and filters become
 * removable chips. Closing a chip writes back a copy of the current filters with that criterion
 * cleared, which re-emits filters and redraws the chips.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.nav.Navigator
import app.ui.binding.IssuesRecyclerBinding
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.util.IssueStatusColors
import preferences.PreferenceStore
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.chip.Chip
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.ixretec.ixretec.ui.issuereporting.IssueListAdapter as IssueAdapter
import com.ixretec.ixretec.ui.issuereporting.IssueActionListener as IssueSelectionListener

class IssueListFragment : BaseHiltViewFragment<IssuesRecyclerBinding>(R.layout.issues_recycler_layout),
  IssueSelectionListener {

  @Inject lateinit var navigationController: Navigator

  /**
   * Owned by the parent fragment, so every list fragment under the same parent reads and writes
   * the same filters.
   */
  private val viewModel: IssueReportingViewModel by viewModels(
    ownerProducer = { requireParentFragment() },
    factoryProducer = { requireParentFragment().defaultViewModelProviderFactory}
  )

  private lateinit var adapter: IssueAdapter
  private val binding get() = getBinding()
  lateinit var listType: String

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
    IssuesRecyclerBinding.inflate(inflater, container, false)

  override val swipeRefresh: SwipeRefreshLayout get() {
    return binding.swipeRefresh
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Falls back to "allIssues" when the fragment was created without arguments instead of through
    // newInstance.
    listType = arguments?.getString("listType") ?: "allIssues"
    // Built in onCreate, so the adapter outlives view recreation; its observer reads binding only
    // when items are inserted, not here.
    adapter = createAdapter()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    navigationController.attach(activity as AppCompatActivity?)
    binding.recyclerView.adapter = adapter

    val filters = PreferenceStore.get(requireContext(), "issues.filters", IssueFilters::class.java)

    // A null result means nothing is stored yet, so default IssueFilters are used.
    viewModel.setFilters(filters ?: IssueFilters())

    // "myIssues" selects the closedIssues flow; every other value, including the "allIssues"
    // default, selects openIssues.
    val targetTab: Flow<PagingData<IssueV2>> = if (listType == "myIssues") {
      viewModel.closedIssues
    } else {
      viewModel.openIssues
    }

    // Collection pauses below STARTED, and collectLatest cancels an unfinished submitData when a
    // newer PagingData arrives.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      targetTab.collectLatest { data ->
        adapter.submitData(data)
      }
    }

    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      adapter.loadStateFlow.collectLatest { loadState ->
        binding.swipeRefresh.isRefreshing = loadState.refresh is LoadState.Loading
      }
    }

    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      // Every filters emission rebuilds all chips, so clearing one chip redraws the rest.
      viewModel.filters.collectLatest { filters ->
        renderFilterChips(filters)
      }
    }

    // Load first page
    if (savedInstanceState == null) {
      adapter.refresh()
    }
  }

  override fun onIssueClick(issue: IssueV2) {
    navigationController.openIssue(issue.id, MessageFragment.Origin.ISSUES)
  }

  override fun onRefresh() {
    adapter.refresh()
  }

  private fun createAdapter(): IssueAdapter {
    val adapter = IssueAdapter(requireContext(), this)
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      // An insertion at position 0, such as a refreshed first page, scrolls the list back to the
      // top; post defers the scroll until after layout.
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
          binding.recyclerView.post {
            (binding.recyclerView.layoutManager!!).smoothScrollToPosition(binding.recyclerView, null, 0)
          }
        }
      }
    })

    return adapter
  }

  private fun renderFilterChips(filters: IssueFilters) {
    // Clearing first keeps repeated emissions from stacking duplicate chips.
    binding.activeFilters.removeAllViews()

    if (filters.status.isNotEmpty()) {
      // Each status becomes its display text, giving chip text like "label: first, second".
      val statuses: String = filters.status.joinToString(", ") {
        IssueStatusColors.issueStatusText(requireContext(), it)
      }

      val chip = createFilterChip(TextUtils.concat(
        getString(R.string.incident_status), ": ", statuses)) {
        viewModel.setFilters(viewModel.filters.value.copy(status = emptySet()))
      }
      binding.activeFilters.addView(chip)
    }

    if (!filters.categories.isNullOrEmpty()) {
      val categories = filters.categories.joinToString(", ") { it.name }
      val chip = createFilterChip(TextUtils.concat(
        getString(R.string.incident_category), ": ", categories)) {
        // Both the ids and the category objects are cleared so the two cannot disagree.
        viewModel.setFilters(viewModel.filters.value.copy(categoryIds = null, categories = null))
      }
      binding.activeFilters.addView(chip)
    }

    if (!filters.issueNumber.isNullOrEmpty()) {
      val issueNumber = filters.issueNumber
      val chip = createFilterChip(TextUtils.concat(
        getString(R.string.issue_number), ": ", issueNumber)) {
        viewModel.setFilters(viewModel.filters.value.copy(issueNumber = null))
      }
      binding.activeFilters.addView(chip)
    }

    // Assigned to me
    if (filters.assigneeAccount.isNotEmpty()) {
      val chipText: String = getString(R.string.assigned_to_me)
      val chip = createFilterChip(chipText) {
        viewModel.setFilters(viewModel.filters.value.copy(assigneeAccount = emptySet()))
      }
      binding.activeFilters.addView(chip)
    }

    // Reported by me: an account id that has no matching profile item
    val reportedBy = filters.reportedByAccount.any { accountId ->
      !filters.reportedByAccountItems.any { it.id == accountId}
    }
    if (reportedBy) {
      val chipText: String = getString(R.string.reported_by_me)
      val chip = createFilterChip(chipText) {
        viewModel.setFilters(viewModel.filters.value.copy(reportedByAccount = emptySet()))
      }
      binding.activeFilters.addView(chip)
    }

    // Created at
    if (filters.createdAt != null) {
      val dateFilterValues = resources.getStringArray(R.array.date_filter_values)
      val keyIndex = resources.getStringArray(R.array.date_filter_keys).indexOf(filters.createdAt)
      // Values are read one slot after the matching key; if createdAt is not among the keys,
      // indexOf gives -1 and slot 0 is used.
      val chipText: String = dateFilterValues[keyIndex + 1]
      val chip = createFilterChip(TextUtils.concat(
        getString(R.string.created_at), ": ", chipText)) {
        viewModel.setFilters(viewModel.filters.value.copy(createdAt = null))
      }
      binding.activeFilters.addView(chip)
    }

    // Last activity
    if (filters.lastActivity != null) {
      val dateFilterValues = resources.getStringArray(R.array.date_filter_values)
      // Same lookup as for createdAt, with the same one-slot offset.
      val keyIndex = resources.getStringArray(R.array.date_filter_keys).indexOf(filters.lastActivity)
      val chipText: String = dateFilterValues[keyIndex + 1]
      val chip = createFilterChip(TextUtils.concat(
        getString(R.string.last_activity), ": ", chipText)) {
        viewModel.setFilters(viewModel.filters.value.copy(lastActivity = null))
      }
      binding.activeFilters.addView(chip)
    }

    // Reported by (Users and Company)
    if (filters.reportedByAccountItems.plus(filters.reportedByCompanyItems).isNotEmpty()) {
      val chipText = filters.reportedByAccountItems.plus(filters.reportedByCompanyItems).joinToString(", ") { option -> option.title!! }
      val chip = createFilterChip(TextUtils.concat(
        getString(R.string.reported_by), ": ", chipText)) {
        // Clears all four reported-by sets, which also removes the ids behind the "reported by me"
        // chip.
        viewModel.setFilters(viewModel.filters.value.copy(
          reportedByAccount = emptySet(),
          reportedByAccountItems = emptySet(),
          reportedByCompanyItems = emptySet(),
          reportedByCompany = emptySet()
        ))
      }
      binding.activeFilters.addView(chip)
    }
  }

  private fun createFilterChip(chipText: CharSequence, onClose: (View) -> Unit): Chip {
    // The container is passed so layout params are generated, but the chip is not attached; the
    // caller adds it.
    val chip = layoutInflater.inflate(R.layout.chip_filter_icon, binding.activeFilters, false) as Chip
    chip.text = chipText
    chip.setOnCloseIconClickListener { view ->
      onChipCloseClicked(onClose, view)
    }
    return chip
  }

  private fun onChipCloseClicked(onClose: (View) -> Unit, view: View) {
    // Forwards the clicked close icon to the chip-specific handler.
    onClose(view)
  }

  companion object {
    /**
     * Stores the type under the "listType" key that onCreate reads.
     */
    fun newInstance(type: String): IssueListFragment {
      val fragment = IssueListFragment()
      val bundle = Bundle()
      bundle.putString("listType", type)
      fragment.arguments = bundle
      return fragment
    }
  }
}
