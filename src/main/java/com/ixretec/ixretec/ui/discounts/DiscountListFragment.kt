/*
 * Shows one paged list of discounts, either all of them or only favorites, chosen by the
 * "listType" argument that newInstance stores. Both lists read from a view model shared across the
 * discounts nav graph. Search text is pushed into that view model, and the matching paging flow is
 * collected into a DiscountAdapter. The adapter's load states drive the refresh spinner and, for
 * favorites, an empty-state view. Taps open the detail screen with a shared-element transition,
 * and the parent's enter transition waits until this list is ready to draw.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.databinding.DiscountsRecyclerLayoutBinding
import com.chainelsbv.ixretec.diskuss.R
import kotlinx.coroutines.flow.collectLatest

class DiscountListFragment : Fragment(R.layout.discounts_recycler_layout) {

    // Scoped to the discounts nav graph so the lists share one view model
    private val viewModel: DiscountsViewModel by navGraphViewModels(R.id.nav_discounts) { defaultViewModelProviderFactory }

    private val binding by fragmentViewBinding(DiscountsRecyclerLayoutBinding::bind)

    companion object DiscountListFactory {
        // The list type travels in the arguments bundle so it is restored when the system
        // recreates the fragment; the pager passes "favorites" or "all".
        fun newInstance(listType: String): DiscountListFragment {

            val args = bundleOf(
                "listType" to listType
            )

            return DiscountListFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Built in onCreate rather than with the view, so the same adapter and its loaded pages
     * outlive view recreation; onViewCreated relies on it already existing.
     */
    private lateinit var adapter: DiscountAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = DiscountAdapter(object : DiscountItemListener {

            override fun onDiscountClick(discount: Discount, view: View) {
                val extras = FragmentNavigatorExtras(
                    view to ViewCompat.getTransitionName(view)!!,
                )

                findNavController().navigate(
                    DiscountsFragmentDirections.toDiscountFragment(
                        discount.id,
                        arguments?.getString("listType")
                    ),
                    extras
                )
            }

            override fun onFavoriteToggle(discount: Discount) {
                viewModel.toggleFavorite(discount)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        val listType = requireArguments().getString("listType")
        val discountList =
            if (listType == "favorites") viewModel.favoriteDiscounts else viewModel.discounts

        // launchWhenStarted suspends collection while the view is below STARTED, and collectLatest
        // drops a pending submitData as soon as newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            discountList.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest {
                binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading

                if (listType == "favorites") {
                    // The empty message shows only when there are no items and no filter text, so
                    // a filter that matches nothing keeps the empty list visible instead of the
                    // message.
                    if (adapter.itemCount < 1 && viewModel.favoriteFilterFlow.value.isNullOrEmpty()) {
                        binding.recyclerView.hide()
                        binding.emptyFavorites.show()
                    } else {
                        binding.recyclerView.show()
                        binding.emptyFavorites.hide()
                    }
                }
            }
        }

        (parentFragment as? Fragment)?.postponeEnterTransition()
        // Releases the parent's enter transition, postponed just above, once this view is about to
        // draw, so the transition starts with the list laid out.
        requireView().doOnPreDraw {
            (parentFragment as? Fragment)?.startPostponedEnterTransition()
        }

        binding.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            // Every text change, including a null or cleared query, goes to the favorite filter or
            // the search query depending on the list type; submit adds nothing beyond this.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (listType == "favorites") {
                    viewModel.setFavoriteFilter(newText)
                } else {
                    viewModel.setSearchQuery(newText)
                }
                return true
            }
        })

        // The spinner is cleared by the load-state collector above once the refresh leaves the
        // Loading state.
        binding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
    }
}
