/*
 * Shows a recipient-targeting dialog for one channel of a community, driven by an activity-scoped
 * TargetingViewModel. newInstance packs the community, channel and optional limitBy into
 * arguments, and onViewCreated reads them back and calls initialize. onViewCreated also turns view
 * events into view-model calls: the mode toggle, search submit, end-of-list paging, item selection
 * and the reset and back buttons. LiveData observers then push the list, summaries, search hint
 * and button visibility back into the views.
 */
package app.targeting

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.TargetingDialogBinding
import ui.EndlessScrollListener
import app.ui.view.hide
import app.ui.view.show

class ChannelTargetingDialog : HiltMvpFragment() {
    /**
     * Bound to canExcludeAll in onViewCreated, so the back button shows only while that value is
     * true.
     */
    private fun setButtonVisible(visible: Boolean) {
        binding.backButton.isVisible = visible
    }

    companion object {
        /**
         * limitBy may be null and is read back with a nullable getString, while community and
         * channel are later force-unwrapped.
         */
        fun newInstance(
            communityId: String,
            channelId: String,
            limitBy: String?
        ): ChannelTargetingDialog {
            return ChannelTargetingDialog().apply {
                arguments = bundleOf(
                    "community" to communityId,
                    "channel" to channelId,
                    "limitBy" to limitBy
                )
            }
        }
    }

    /**
     * Scoped to the host activity, so this instance and its state outlive each recreation of the
     * dialog's view.
     */
    private val viewModel: TargetingViewModel by activityViewModels()

    /**
     * Built in onCreate so it exists before onViewCreated attaches it to the list.
     */
    private lateinit var itemAdapter: TargetListAdapter

    private fun onSelectAllClicked(view: View) {
        viewModel.resetPage()
    }

    private fun onResetClicked(view: View) {
        viewModel.clearQuery()
    }

    /**
     * Follows showIncludeToggle: true selects the reset-to-all-users label, false the plain reset
     * label.
     */
    private fun updateResetText(includeMode: Boolean) {
        binding.resetButton.setText(
            if (includeMode) {
                R.string.reset_to_all_users
            } else {
                R.string.reset
            }
        )
    }

    private fun updateGroupVisibility(visible: Boolean) {
        binding.searchCard.isVisible = visible
    }

    private fun setSearchHint(hint: String?) {
        binding.searchBar.queryHint = hint
    }

    /**
     * A null result is ignored, so the summary line keeps its previous group.
     */
    private fun updateQuickList(it: QuickList?) {
        if (it != null) {
            binding.summaryLine.group = it
        }
    }

    private fun updateItems(items: List<TargetingViewModel.Item>) = itemAdapter.setItems(items)

    private fun onGroupChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // On a switch the toggle group reports both the unchecked and the newly checked button, so
        // acting only on isChecked calls toggleMode once per switch.
        if (isChecked) viewModel.toggleMode()
    }

    private fun setSummaryText(it: CharSequence?) {
        binding.queryResultIncluding.text = it
    }

    private fun updateSentence(sentence: CharSequence) {
        val textView = binding.queryResultExcluding
        // A blank sentence hides the view instead of showing empty text.
        if (sentence.isBlank()) {
            textView.hide()
        } else {
            textView.show()
            textView.text = sentence
        }
    }

    fun handleError(error: ApiError) {
        // Only SERVER_ERROR gets its own message; every other error type is reported as a network
        // error.
        val message = when (error.errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.snackbar_server_error
            else -> R.string.error_network
        }
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val window = window
            if (window != null) {
                // Pans rather than resizes the window when the soft keyboard opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
    }

    override fun getMenuResId(): Int? = R.menu.menu_targeting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = TargetListAdapter(requireContext(), object : TargetListAdapter.TargetActionListener {
            override fun onItemAction(item: TargetingViewModel.Item, selected: Boolean) {
                // Only TargetItem carries isSelected, so it is copied with the new state; other
                // item kinds are passed unchanged and the flag is dropped.
                if (item is TargetingViewModel.Item.TargetItem) {
                    viewModel.selectItem(item.copy(isSelected = selected))
                } else {
                    viewModel.selectItem(item)
                }
            }
        })
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the done item dismisses, but every click returns true as handled.
        if (item?.itemId == R.id.menu_targeting_done) {
            dialog?.dismiss()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no navigation icon, the done menu item is the toolbar's way to close.
        dialogBinding.toolbar.navigationIcon = null

        val layoutManager = LinearLayoutManager(context)
        binding.categoryList.layoutManager = layoutManager
        binding.categoryList.adapter = itemAdapter
        // When the listener reports the end is near, the view model is asked for the next page.
        binding.categoryList.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore() {
                viewModel.loadNextPage()
            }
        })

        binding.summaryLine.onlyShowGroup = true

        // community and channel must come from newInstance, otherwise these force-unwraps throw.
        val community = arguments!!.getString("community")!!
        val channelId = arguments!!.getString("channel")!!
        val limitBy = arguments?.getString("limitBy")
        // Runs on every view creation, passing the same arguments each time.
        viewModel.initialize(community, channelId, limitBy)

        // Observers bind to viewLifecycleOwner so they detach when the view is destroyed and are
        // not doubled on recreation.
        viewModel.items.observe(viewLifecycleOwner, ::updateItems)

        binding.modeToggle.addOnButtonCheckedListener(::onGroupChecked)
        viewModel.canExcludeAll.observe(viewLifecycleOwner, ::setButtonVisible)
        binding.backButton.setOnClickListener(::onSelectAllClicked)

        binding.resetButton.setOnClickListener(::onResetClicked)
        viewModel.showIncludeToggle.observe(viewLifecycleOwner, ::updateResetText)

        viewModel.canIncludeAll.observe(viewLifecycleOwner, ::updateGroupVisibility)
        viewModel.placeholder.observe(viewLifecycleOwner, ::setSearchHint)

        binding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.setSearchQuery(query)
                return true
            }

            // Returning true without acting means typing alone never changes the search; only
            // submit does.
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })

        viewModel.queryResult.observe(viewLifecycleOwner, ::updateQuickList)
        viewModel.includeSummary.observe(viewLifecycleOwner, ::setSummaryText)
        viewModel.excludeSummary.observe(viewLifecycleOwner, ::updateSentence)

        // One handler opens the recipients summary from the including text, the excluding text or
        // a group on the summary line.
        val showSummary: (View) -> Unit = {
            RecipientsFragment().show(childFragmentManager, "summary")
        }

        binding.queryResultIncluding.setOnClickListener(showSummary)
        binding.queryResultExcluding.setOnClickListener(showSummary)
        binding.summaryLine.onClickListener = object : MessageWriteSummaryLine.GroupClickListener {
            override fun onGroupClick(group: QuickList) {
                showSummary(binding.summaryLine)
            }
        }

        // Each emitted ApiError is shown as a long snackbar.
        viewModel.errors.observe(viewLifecycleOwner, Observer<ApiError> { handleError(it) })
    }

    override fun createContentView(parent: ViewGroup): TargetingDialogBinding {
        // attachToParent is true, so the inflated layout is added to parent directly.
        return TargetingDialogBinding.inflate(layoutInflater, parent, true)
    }

    override fun getTitleRes() = R.string.targeting_select_recipients
}
