/*
 * Shows the upcoming and the service bookings as two paged lists from the view model shared by the
 * nav_booking graph. The adapters are made once in onCreate, so they outlive view recreation. They
 * are attached to the recyclers in onViewCreated and detached in onDestroyView. Collectors tied to
 * the view lifecycle feed paging data into them and drive the refresh spinner and the empty
 * states.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.ui.binding.MyBookingsBinding
import app.ui.view.hide
import app.ui.view.show
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.api.model.Booking
import kotlinx.coroutines.flow.collectLatest

/**
 * The "my bookings" page of the booking home: the upcoming bookings as cards, the bookings of the
 * service as a list, and a button to all of my bookings. A tap opens the booking.
 */
class AllBookingsFragment : Fragment(R.layout.booking_fragment_my_bookings) {

    /**
     * Scoped to the nav_booking graph, so the same instance is shared with the graph's other
     * screens.
     */
    private val viewModel: BookingViewModel by hiltNavGraphViewModels(R.id.nav_booking)

    private var binding: MyBookingsBinding? = null

    private lateinit var upcomingAdapter: BookingListAdapter
    private lateinit var historyAdapter: BookingListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click's second argument is ignored, and both lists open a booking the same way.
        upcomingAdapter = BookingListAdapter(detailed = true) { booking, _ -> openBooking(booking) }
        historyAdapter = BookingListAdapter(detailed = false) { booking, _ -> openBooking(booking) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MyBookingsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.upcomingBookingsRecycler.adapter = upcomingAdapter
        binding.historyRecycler.adapter = historyAdapter
        binding.seeAllHistoryButton.setOnClickListener {
            findNavController().navigate(BookingHomeFragmentDirections.actionAllMyBookings())
        }
        // A pull reloads both lists, but only the upcoming list's refresh state turns the spinner
        // back off.
        binding.swipeRefresh.setOnRefreshListener {
            upcomingAdapter.refresh()
            historyAdapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels an unfinished submitData once newer paging data is emitted.
            viewModel.upcomingBookings.collectLatest { upcomingAdapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.serviceBookings.collectLatest { historyAdapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            upcomingAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
                // The group is hidden whenever the adapter is empty, including before the first
                // page arrives.
                if (upcomingAdapter.itemCount < 1) binding.upcomingBookingsGroup.hide() else binding.upcomingBookingsGroup.show()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Checked on every load state change, so the empty view follows refreshes too.
            historyAdapter.loadStateFlow.collectLatest {
                if (historyAdapter.itemCount < 1) binding.emptyHistory.root.show() else binding.emptyHistory.root.hide()
            }
        }
    }

    override fun onDestroyView() {
        // Detached first because the adapters outlive the view and would otherwise keep the old
        // recyclers reachable.
        binding?.upcomingBookingsRecycler?.adapter = null
        binding?.historyRecycler?.adapter = null
        super.onDestroyView()
        binding = null
    }

    private fun openBooking(booking: Booking) {
        findNavController().navigate(BookingHomeFragmentDirections.actionBookingDetail(booking.id, "my_bookings"))
    }
}
