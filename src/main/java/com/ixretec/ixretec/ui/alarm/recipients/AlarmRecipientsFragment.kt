/*
 * Shows and edits an alarm's recipients: one scrolling list of three headed sections, plus a
 * second list for search results. onCreate builds the adapters and routes add and remove callbacks
 * from the personal and not-added sections to a view model scoped to the alarm navigation graph.
 * onViewCreated then binds the views and subscribes each adapter to its LiveData or paging flow.
 * The view model's hasChanges flag enables the save menu item and decides whether leaving asks for
 * confirmation. A save reports a pair of statuses, which drives the progress bar and the result
 * snackbar.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import app.contacts.HeaderItem
import android.os.Bundle
import android.util.Pair
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.databinding.AlarmFragmentRecipientsBinding
import com.ixretec.ixretec.mvp.Resource
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show

@AndroidEntryPoint
class AlarmRecipientsFragment : Fragment(R.layout.alarm_fragment_recipients) {

    private val binding by fragmentViewBinding(AlarmFragmentRecipientsBinding::bind)
    /**
     * Scoped to the nav_alarm graph, so the same view model instance is shared with other
     * destinations in that graph and outlives this fragment's view.
     */
    private val viewModel by navGraphViewModels<AlarmRecipientsViewModel2>(R.id.nav_alarm) { defaultViewModelProviderFactory }

    private lateinit var defaultAdapter: RecipientsAdapter
    private lateinit var personalAdapter: RecipientsAdapter
    private lateinit var allAdapter: CompanyPagingAdapter
    private lateinit var searchResultAdapter: CompanyPagingAdapter
    private lateinit var mergedAdapter: ConcatAdapter

    //region LIFECYCLE EVENTS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)

        val emptyListener = object : CompanyListener {
            override fun onAddCompany(item: Company) {
                // Nothing
            }

            override fun onRemoveCompany(item: Company) {
                // Nothing
            }

            override fun onItemClick(item: Company) {
                // Nothing
            }
        }

        val objectListener = object : CompanyListener {
            override fun onAddCompany(item: Company) {
                viewModel.addCompany(item)
            }

            override fun onRemoveCompany(item: Company) {
                viewModel.removeCompany(item)
            }

            override fun onItemClick(item: Company) {
                // Nothing
            }
        }

        // The default section gets the no-op listener, so add and remove actions on its rows
        // change nothing.
        defaultAdapter = RecipientsAdapter(requireContext(), emptyListener)
        personalAdapter = RecipientsAdapter(requireContext(), objectListener)
        allAdapter = CompanyPagingAdapter(objectListener)

        val defaultHeaderAdapter = HeaderAdapter(requireContext(), HeaderItem(R.string.default_recipients))
        val personalHeaderAdapter = HeaderAdapter(requireContext(), HeaderItem(R.string.personal_recipients))
        val notAddedAdapter = HeaderAdapter(requireContext(), HeaderItem(R.string.not_added))

        // The adapter order here is the on-screen order: each header sits directly above the list
        // it labels.
        mergedAdapter = ConcatAdapter(
            defaultHeaderAdapter,
            defaultAdapter,
            personalHeaderAdapter,
            personalAdapter,
            notAddedAdapter,
            allAdapter
        )
        // Kept out of the concatenated list because it is shown in the separate search results
        // RecyclerView.
        searchResultAdapter = CompanyPagingAdapter(objectListener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_alarm_recipients, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }
            R.id.action_save_recipients -> {
                saveRecipients()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs again whenever onSaveStateChanged invalidates the menu; a null hasChanges counts as
        // no changes and leaves save disabled.
        menu.findItem(R.id.action_save_recipients).isEnabled = viewModel.hasChanges.value == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mergedAdapter

        binding.searchResultsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.searchResultsRecyclerView.adapter = searchResultAdapter

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Only a submitted query reaches the view model; typing alone starts no search.
                viewModel.setSearchQuery(query)

                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Nothing

                return false
            }
        })

        // Tied to the view lifecycle so the callback is removed with the view; it replaces the
        // default back handling so unsaved changes can be confirmed first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            navigateBack()
        }

        // True only on a fresh creation, not when the fragment is restored from saved state.
        viewModel.setReload(savedInstanceState == null)

        viewModel.membersLive.observe(viewLifecycleOwner) {
            onDefaultRecipientsLoaded(it)
        }

        viewModel.searchResultsLive.observe(viewLifecycleOwner) {
            onPersonalRecipientsLoaded(it)
        }

        // Collection is suspended while the view is below STARTED; collectLatest cancels a
        // still-running submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.membersFlow.collectLatest { pagingData ->
                allAdapter.submitData(pagingData)
            }
        }

        // Turns the count flow into LiveData so it is observed like the other sources and updates
        // the toolbar title.
        viewModel.countFlow.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(viewLifecycleOwner) {
            onParticipantCountChanged(it)
        }

        viewModel.hasChanges.observe(viewLifecycleOwner) {
            onSaveStateChanged(it)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.searchResultsFlow.collectLatest { pagingData ->
                searchResultAdapter.submitData(pagingData)
            }
        }

        viewModel.recipients.observe(viewLifecycleOwner) {
            onSearchResultsChanged(it)
        }
    }
    //endregion

    private fun navigateBack() {
        // A null value is treated like false, so the screen closes without a prompt.
        if (viewModel.hasChanges.value == true) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.go_back_confirm_changes)
                .setPositiveButton(R.string.ok) { _, _ ->
                    viewModel.cancel()
                    // Changes are cancelled in the view model before leaving; the negative button
                    // passes null, so it only dismisses the dialog.
                    findNavController().navigateUp()
                }
                .setNegativeButton(R.string.back, null)
                .show()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * A null resource or null data leaves the previous list unchanged, for example a loading state
     * that carries no data.
     */
    private fun onDefaultRecipientsLoaded(resource: Resource<List<Company>>?) {
        if (resource != null) {
            resource.data?.let {
                defaultAdapter.setItems(it)
            }
        }
    }

    private fun onPersonalRecipientsLoaded(resource: Resource<List<Company>>?) {
        if (resource != null) {
            resource.data?.let {
                personalAdapter.setItems(it)
            }
        }
    }

    /**
     * The count both picks the plural form and fills the format argument, so 1 uses the singular
     * string and 5 the plural with 5 inserted.
     */
    private fun onParticipantCountChanged(count: Int?) {
        if (count != null) {
            (activity as AppCompatActivity?)?.supportActionBar?.title =
                resources.getQuantityString(R.plurals.chat_participants, count, count)
        }
    }

    /**
     * The boolean itself is ignored; invalidating the menu makes onPrepareOptionsMenu re-read
     * hasChanges.
     */
    private fun onSaveStateChanged(saveState: Boolean?) {
        (activity as AppCompatActivity?)?.invalidateOptionsMenu()
    }

    private fun onSearchResultsChanged(list: List<Company>) {
        searchResultAdapter.submitList(list)
        // The same list is pushed to both the search results list and the not-added section.
        allAdapter.submitList(list)
    }

    private fun saveRecipients() {
        // Each save tap starts a new save and observes the LiveData it returns for as long as the
        // view exists.
        viewModel.saveSelection().observe(viewLifecycleOwner) {
            onSaveStatusChanged(it)
        }
    }

    private fun onSaveStatusChanged(pair: Pair<Resource.Status, Resource.Status>) {
        // The progress bar stays visible while either part of the save is still loading
        if (pair.first != Resource.Status.LOADING && pair.second != Resource.Status.LOADING) {
            hide(binding.progressBar)
        } else {
            show(binding.progressBar)
        }

        // Success needs both statuses; for example (SUCCESS, LOADING) keeps the bar visible and
        // shows no snackbar.
        if (pair.first == Resource.Status.SUCCESS && pair.second == Resource.Status.SUCCESS) {
            Snackbar.make(binding.recyclerView, R.string.snackbar_saving_success, Snackbar.LENGTH_SHORT)
                .show()
        }

        // The error snackbar needs both statuses to be ERROR, so (ERROR, SUCCESS) hides the bar
        // and shows no message.
        if (pair.first == Resource.Status.ERROR && pair.second == Resource.Status.ERROR) {
            Snackbar.make(binding.recyclerView, R.string.error_network, Snackbar.LENGTH_SHORT)
                .show()
        }
    }
}
