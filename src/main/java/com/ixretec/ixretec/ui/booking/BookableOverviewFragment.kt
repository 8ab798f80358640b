/*
 * Lists bookables with swipe-to-refresh, backed by a BookingViewModel stored on the nav_booking
 * back stack entry, so fragments that use that entry share its filters and data. onViewCreated
 * postpones the parent's enter transition until this view is about to draw. It also wires the date
 * and service buttons to navigation, sends bookables through the base class's resourceObserver,
 * and redraws the date text and category chips on each filters change. Received lists go to the
 * adapter. Tapping a card navigates to its detail with the card as shared element, and closing a
 * chip removes that category through the view model.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import di.BookingNavigation
import databinding.BookableOverviewBinding
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.ui.common.BaseResourceListFragment
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.chip.Chip
import dates.DateFormatUtils.dateFormat as formatter
import java.util.Date

class BookableOverviewFragment : BaseResourceListFragment<BookableAdapter, BookableOverviewBinding, List<Bookable>>(R.layout.booking_fragment_bookable_overview) {

    // View model is scoped to the booking navigation graph
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.nav_booking) }

    /**
     * The store and the Hilt factory both come from the graph entry, so the view model lives as
     * long as that entry.
     */
    private val viewModel by createViewModelLazy(
        viewModelClass = BookingViewModel::class,
        storeProducer = {
            backStackEntry.viewModelStore
        },
        factoryProducer = {
            androidx.hilt.navigation.HiltViewModelFactory(requireActivity(), backStackEntry)
        }
    )

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookableOverviewBinding {
        // The container is not passed, so the parent's layout params are not applied to the root
        // at inflation.
        return  BookableOverviewBinding.inflate(inflater)
    }

    override fun createAdapter(): BookableAdapter {
        return BookableAdapter(requireContext()) { bookable, view ->
            // Shared element transition keyed on the card's transition name
            val transitionName = ViewCompat.getTransitionName(view)!!

            val extras = FragmentNavigatorExtras(view to transitionName)
            // The extras pair the tapped card with its transition name so the destination can
            // animate from it.
            findNavController().navigate(BookingHomeFragmentDirections.actionBookable(bookable.id, "overview"), extras)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent's transition starts only on this view's first pre-draw, after the list is
        // laid out.
        parentFragment?.postponeEnterTransition()

        (requireView()).doOnPreDraw {
            parentFragment?.startPostponedEnterTransition()
        }

        binding.dateButton.setOnClickListener { onAllBookingsClick(it) }
        binding.serviceButton.setOnClickListener { onServiceBookingClick(it) }

        viewModel.bookables.observe(viewLifecycleOwner, resourceObserver)

        // The current time is shown until the filters observer overwrites it with the filter time.
        binding.dateButton.text = formatter("dd-MM-yyyy HH:mm").format(Date())

        viewModel.filters.observe(viewLifecycleOwner) { onBookingUpdated(it) }
    }

    private fun onBookingUpdated(filters: BookingViewModel.BookableFilters) {
        // Change day and categories
        binding.dateButton.text = formatter("dd-MM-yyyy HH:mm").format(filters.time.time)
        renderCategoryChips(filters.categories)
    }

    private fun renderCategoryChips(categories: List<BookableCategory>) {
        // All chips are removed first, so each filters change rebuilds the group from scratch; an
        // empty list leaves it empty.
        binding.categoryChipGroup.removeAllViews()
        categories.forEach { category ->
            layoutInflater.inflate(R.layout.chip_filter_icon, binding.categoryChipGroup, false).apply {
                // The chip layout's root must be a Chip, otherwise this cast throws.
                this as Chip

                text = category.name
                chipIcon = ContextCompat.getDrawable(requireContext(), category.getIconRes(requireContext()))
                // Each close listener captures its own category, so closing a chip removes only
                // that one.
                setOnCloseIconClickListener { it -> removeCategoryFilter(category, it) }
                binding.categoryChipGroup.addView(this)
            }
        }
    }

    override fun onRefresh() {
        viewModel.reload()
    }

    /**
     * Remove category filter
     */
    private fun removeCategoryFilter(category: BookableCategory, view: View) {
        viewModel.removeCategory(category)
    }

    private fun onAllBookingsClick(view: View) {
        findNavController().navigate(BookingNavigation.actionAllBookings())
    }

    private fun onServiceBookingClick(view: View) {
        // The assertion requires serviceQuery to hold a value by the time the button is tapped.
        findNavController().navigate(BookingNavigation.actionServiceBooking(viewModel.serviceQuery.value!!.serviceId))
    }

    override fun onDataReceived(data: List<Bookable>) {
        data?.let { bookables ->
            adapter.submitList(bookables)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
