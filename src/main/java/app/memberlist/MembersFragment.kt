/*
 * Runs the members screen: a horizontal strip of quick lists, a tab pager whose tabs come from the
 * view model's pageTypes, and a search overlay. Text typed in the toolbar search goes to
 * MemberListViewModel.setSearchQuery, and the view model's searchQuery stream drives toggleSearch,
 * which swaps the tab content for a child search fragment and back. All three view model streams
 * are observed with the view lifecycle, so they bind again each time the view is recreated.
 * Refreshes come from the refresh menu item, onRefresh and the first view creation.
 */
package app.memberlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.QuickList
import app.ui.binding.MembersTabsBinding as FragmentSectionContactsBinding
import com.ixretec.ixretec.ui.memberlist.MemberListViewModel
import com.ixretec.ixretec.ui.profile.CompanyActivity
import com.ixretec.ixretec.util.addSystemBarPairs
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class MembersFragment :
    ModuleInjectingFragment(R.layout.members_tabs),
    SearchView.OnQueryTextListener,
    SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val viewModel: MemberListViewModel by viewModels()

    private val binding by fragmentViewBinding(FragmentSectionContactsBinding::bind)

    /**
     * Built in onCreate rather than onViewCreated, so the same instance is attached again to each
     * new recycler view.
     */
    private lateinit var favoriteAdapter: GroupAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val context = requireContext()

        // The callback receives the tapped quick list and its root view, which becomes the shared
        // element named "quicklist_image" for the transition into CompanyActivity.
        favoriteAdapter = GroupAdapter(context) { quicklist, root ->
            val bundle = Bundle().apply { putString("origin", "members") }
            analytics.logEvent("view_group", bundle)
            val sharedElements = Pair.create(root, "quicklist_image")
            // Kept mutable and passed to addSystemBarPairs; whatever the list holds afterwards
            // becomes the shared-element vararg below.
            val sharedElementList = mutableListOf(sharedElements)
            addSystemBarPairs(activity, sharedElementList)
            val i = Intent(this@MembersFragment.context, CompanyActivity::class.java).apply {
                putExtra("quicklistID", quicklist.id)
                putExtra("activeCompanyID", quicklist.communityId)
            }
            val sharedActivityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *sharedElementList.toTypedArray())
            startActivity(i, sharedActivityOptions.toBundle())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This fragment inflates no menu itself, so action_search must already be present; if
        // findItem returns null, the next line throws.
        val menuItem = menu.findItem(R.id.action_search)
        menuItem.isVisible = true
        (menuItem.actionView as SearchView).setOnQueryTextListener(this)
        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Null counts as no search in toggleSearch, the same as an empty string.
                viewModel.setSearchQuery(null)
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                analytics.logEvent("members_search_member", null)
                return true
            }
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // also runs the refresh first, then true is returned to consume the event.
            R.id.action_refresh -> true.also { viewModel.refresh() }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            "screen_view",
            bundleOf("screen_name" to "members")
        )
        analytics.logEvent("view_members", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Update the host activity's floating action button, if it has one
        activity
            ?.findViewById<ExtendedFloatingActionButton>(R.id.fabWrite)
            ?.hide()

        val favoritesManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        binding.favoriteGroupsRecyclerView.apply {
            setHorizontalFadingEdgeEnabled(true)
            layoutManager = favoritesManager
            adapter = favoriteAdapter
        }

        // Each pageTypes emission replaces the pager adapter and attaches a new tab mediator.
        viewModel
            .pageTypes
            .observe(viewLifecycleOwner, ::setupTabs)

        // quickLists and searchQuery are flows, collected as LiveData in the view lifecycle's
        // coroutine context.
        viewModel.quickLists
            .asLiveData(
                context = viewLifecycleOwner.lifecycleScope.coroutineContext
            )
            .observe(viewLifecycleOwner, ::updateFavorites)

        viewModel.searchQuery
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner, ::toggleSearch)

        // A non-null savedInstanceState means the view is being restored, for example after
        // rotation, so no refresh is started.
        if (savedInstanceState == null) {
            viewModel.refresh()
        }
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * Called on every keystroke; clearing the text sends an empty string, which makes toggleSearch
     * restore the tabs.
     */
    override fun onQueryTextChange(query: String): Boolean {
        viewModel.setSearchQuery(query)
        return true
    }

    /**
     * Submitting needs no extra work because each change has already updated the query.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    /**
     * After perform the query, this shows either the default layout, or the search fragment.
     */
    private fun toggleSearch(isSearching: String?) {
        // A search is requested
        if (!isSearching.isNullOrEmpty()) {
            binding.content.hide()
            binding.searchFragment.show()
            // The query emits on every keystroke, and a new view gets the search fragment that the
            // child manager restored. The tag check stops a second one from being added.
            if (childFragmentManager.findFragmentByTag("search") == null) {
                childFragmentManager.commit {
                    add(R.id.search_fragment, MembersTertiaryFlow(), "search")
                }
            }
        } else {
            // The query has been cleared
            if (childFragmentManager.findFragmentByTag("search") != null) {
                // The tabs are restored only when a search fragment exists, so an empty query on
                // first load leaves the layout untouched.
                binding.content.show()
                binding.searchFragment.hide()
                childFragmentManager
                    .findFragmentByTag("search")
                    ?.let { childFragmentManager.commit { remove(it) } }
            }
        }
    }

    private fun setupTabs(memberTypes: List<String>) {
        // Passing this fragment makes the pages children of it, managed through its child fragment
        // manager.
        binding.membersTabsPager.adapter = MemberPagerAdapter(this, memberTypes)

        // attach populates the tabs from the adapter set above, so it must run after the adapter
        // is assigned.
        TabLayoutMediator(
            binding.membersTabs,
            binding.membersTabsPager,
            TabLayoutMediator.TabConfigurationStrategy(configureTab(memberTypes))
        )
            .attach()
    }

    /**
     * For example, with memberTypes ["account", "household"], the tab at position 1 gets the
     * households string.
     */
    private fun configureTab(memberTypes: List<String>): (TabLayout.Tab, Int) -> Unit =
        { tab, position -> tab.text = getString(memberTypes[position].toTabTitleResId()) }

    /**
     * A null emission is ignored, and the strip keeps the items it last showed.
     */
    private fun updateFavorites(favorites: List<QuickList>?) {
        favorites?.let {
            favoriteAdapter.setItems(favorites)
        }
    }
}

/**
 * Falls back for any other type string, just as MemberPagerAdapter does, so each tab title matches
 * its page.
 */
private fun String.toTabTitleResId(): Int =
    when (this) {
        "account" -> R.string.users
        "household" -> R.string.households
        else -> R.string.pop_up_companies_title
    }
