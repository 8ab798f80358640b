/*
 * Shows the user's bookings as a paged list inside a swipe-to-refresh layout, and opens a
 * booking's detail screen with a shared-element transition when a row is tapped. The adapter is
 * built once in onCreate and attached to each new view. Paging data from the view model flows into
 * the adapter. The adapter's load states drive the refresh spinner and the switch between the list
 * and the empty view. The enter transition waits for the first pre-draw, and a pull to refresh
 * reloads the adapter.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.LoadState
import com.ixretec.ixretec.api.model.Booking
import com.chainelsbv.ixretec.diskuss.R
import databinding.BookingFragmentBookableBinding
import app.ui.view.hide
import app.ui.view.show
import kotlinx.coroutines.flow.collectLatest
import transitions.FadeTransition
import com.ixretec.ixretec.ui.booking.BookingListAdapter as BookingAdapter

class AllMyBookingsFragment :
    BaseBindingFragment<BookingFragmentBookableBinding>(R.layout.booking_fragment_bookable) {

    // Shared with the other screens of the booking navigation graph
    private val viewModel: BookingViewModel by navGraphViewModels(R.id.nav_booking) {
        defaultViewModelProviderFactory
    }

    /**
     * Built in onCreate so it outlives each view; onDestroyView detaches it from the recycler.
     */
    private lateinit var allBookingsAdapter: BookingAdapter

    override fun getSwipeRefreshLayout() = binding.swipeRefreshLayout

    override fun getViewDataBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BookingFragmentBookableBinding {
        return BookingFragmentBookableBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tapped view must already have a transition name, or the non-null assertion below
        // throws before navigating.
        allBookingsAdapter = BookingAdapter(detailed = false) { booking: Booking, view: View ->
            // Initialise transition for shared elements
            val transitionName = ViewCompat.getTransitionName(view)!!

            // Navigate to booking details
            findNavController().navigate(
                AllMyBookingsFragmentDirections
                    .actionBookingDetail(booking.id)
                    .setSource("all_my_bookings"),
                FragmentNavigatorExtras(view to transitionName)
            )
        }

        exitTransition = FadeTransition(toDetailPane = false)
        reenterTransition = FadeTransition(toDetailPane = true)
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postponeEnterTransition()

        // As one transition group, the recycler is animated as a single unit by the exit and
        // reenter fades instead of row by row.
        ViewGroupCompat.setTransitionGroup(binding.bookingsRecycler, true)
        binding.bookingsRecycler.adapter = allBookingsAdapter

        // Waiting for pre-draw gives the recycler a chance to lay out its rows, so the shared
        // element can be matched when returning from the detail screen.
        requireView().doOnPreDraw {
            startPostponedEnterTransition()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels a still-pending submitData when newer PagingData arrives.
            viewModel.bookings.collectLatest { pagingData ->
                allBookingsAdapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            allBookingsAdapter.loadStateFlow
                .collectLatest { loadStates ->

                    binding.swipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading

                    // itemCount counts only loaded items, so the empty view also shows during a
                    // first load; for example, while refresh is Loading with 0 items, the spinner
                    // and the empty view are visible together.
                    if (allBookingsAdapter.itemCount < 1) {
                        binding.bookingsRecycler.hide()
                        binding.emptyHistory.root.show()
                    } else {
                        binding.bookingsRecycler.show()
                        binding.emptyHistory.root.hide()
                    }
                }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the recycler is still reachable through the binding.
        binding.bookingsRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        // The refresh's Loading state reaches the collector above, which turns the spinner on.
        allBookingsAdapter.refresh()
    }
}
