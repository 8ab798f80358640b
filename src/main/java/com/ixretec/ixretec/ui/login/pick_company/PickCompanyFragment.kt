/*
 * Shows a searchable, paged list of companies or households during sign-up. The chosen entry is
 * handed back through a SignUpViewModel shared across the login navigation graph. The base class
 * wires up the recycler view, the paging source and the click listener that the overrides here
 * supply. Typing feeds the search query into the view model, and the observed member type switches
 * the hint, the empty-state text and the adapter mode. A click stores the selection, then pops
 * back.
 */
package com.ixretec.ixretec.ui.login.pick_company

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import auth.AuthManager
import bindings.FragmentPickCompanyBinding
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.auth.AccountSetup
import com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.contacts.ProfileItemClickListener

class PickCompanyFragment:
    HiltPickCompanyFragmentBase<SignUpViewModel, FragmentPickCompanyBinding>(R.layout.fragment_pick_company),
    SearchView.OnQueryTextListener {
    @Inject
    lateinit var authManager: AuthManager
    // Never assigned; the base class receives null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    companion object {}
    /**
     * Scoping the view model to the login_nav_graph back stack entry gives the same instance that
     * other fragments in that graph obtain, which is how the selection reaches them.
     */
    override fun createViewModel(): SignUpViewModel {
        val owner = findNavController().getViewModelStoreOwner(R.id.login_nav_graph)
        return ViewModelProvider(owner, defaultViewModelProviderFactory).get(getViewModelClass())
    }
    override fun getViewModelClass(): Class<SignUpViewModel> {
        return SignUpViewModel::class.java
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPickCompanyBinding {
        return FragmentPickCompanyBinding.inflate(inflater, container, false)
    }
    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }
    /**
     * Returns a selector applied to the view model rather than the flow itself, so profiles is
     * read only when the base class invokes it.
     */
    override fun getItemsSource(): (SignUpViewModel) -> Flow<PagingData<ProfileListItem>> {
        return { it.profiles }
    }
    override fun getItemClickListener(): ProfileItemClickListener {
        return object: ProfileItemClickListener {
            override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                onCompanySelected(item)
            }
        }
    }
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return swipeRefreshLayout
    }

    /**
     * The two branches differ only in their strings, and households also switch the adapter to
     * plain text. The empty message becomes a tappable mailto link when the current company has a
     * contact email; otherwise the HTML string is shown stripped to plain text. The email is read
     * from company at call time.
     */
    private fun onEntityTypeChanged(type: EntityType?) {
        adapter.plainTextMode = type == EntityType.HOUSEHOLD
        val hintText: Int
        if (type == EntityType.HOUSEHOLD) {
            hintText = R.string.search_your_household
            val stringId = R.string.cannot_find_household
            requireView().findViewById<SearchView>(ViewIds.searchView).queryHint = getString(hintText)
            val email = viewModel.company.value?.contact?.email
            if (email != null) {
                requireView().findViewById<TextView>(ViewIds.emptyMessage).text = ThemeUtils.formatString(requireContext(), stringId, "mailto:$email")
                requireView().findViewById<TextView>(ViewIds.emptyMessage).movementMethod = LinkMovementMethod.getInstance()
            }
            else {
                requireView().findViewById<TextView>(ViewIds.emptyMessage).text = HtmlUtils.toPlainText(getString(stringId))
            }
        }
        else {
            hintText = R.string.search_your_company
            val stringId = R.string.cannot_find_company
            requireView().findViewById<SearchView>(ViewIds.searchView).queryHint = getString(hintText)
            val email = viewModel.company.value?.contact?.email
            if (email != null) {
                requireView().findViewById<TextView>(ViewIds.emptyMessage).text = ThemeUtils.formatString(requireContext(), stringId, "mailto:$email")
                requireView().findViewById<TextView>(ViewIds.emptyMessage).movementMethod = LinkMovementMethod.getInstance()
            }
            else {
                requireView().findViewById<TextView>(ViewIds.emptyMessage).text = HtmlUtils.toPlainText(getString(stringId))
            }
        }
    }

    /**
     * The result is passed by writing selectedProfile on the graph-scoped view model before
     * navigating up, not through navigation arguments.
     */
    fun onCompanySelected(company: ProfileListItem) {
        viewModel.selectedProfile.value = company
        findNavController().navigateUp()
    }
    /**
     * Returning false lets the SearchView run its default submit action, since searching already
     * happens as the text changes.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onQueryTextChange(query: String): Boolean {
        // Single-character queries are skipped: "" clears the search and "ab" is sent, but "a"
        // leaves the previous query active.
        if (query.isEmpty() || query.length > 1) {
            viewModel.setSearchQuery(query)
        }
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccountSetup.ensureAccount(authManager, requireContext())
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed. LiveData
        // delivers any current value on attach, so the hint and empty message are set at once if
        // memberType already holds one.
        viewModel.company.observe(viewLifecycleOwner) { company ->
            onCompanyUpdated(company)
        }
        binding.searchView.setOnQueryTextListener(this)
        viewModel.memberType.observe(viewLifecycleOwner) { member_type ->
            onEntityTypeChanged(member_type)
        }
    }
    private fun onCompanyUpdated(company: FullCompany?) {
    }
}
