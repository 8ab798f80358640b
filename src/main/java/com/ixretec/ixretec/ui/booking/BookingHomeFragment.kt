/*
 * Shows a booking service's home screen: a two-tab ViewPager2 and a title and description menu
 * item driven by a BookingViewModel shared across the nav_booking graph. When the view is created,
 * it starts the view model's service query from the navigation args when both ids are present. It
 * then observes the service name and description, attaches the pager adapter and tab mediator, and
 * logs an analytics event on each page selection. A change to the description re-runs menu
 * preparation, which shows the description item only for a non-empty text; tapping that item
 * navigates to the description destination.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.view.fragmentViewBinding
import com.ixretec.ixretec.databinding.BookingHomeBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import transitions.FadeTransition

@AndroidEntryPoint
class BookingHomeFragment : Fragment(R.layout.booking_home) {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val binding by fragmentViewBinding(BookingHomeBinding::bind)
    private val args: BookingHomeFragmentArgs by navArgs()

    // Shared with the other screens of the booking navigation graph.
    private val viewModel: BookingViewModel by hiltNavGraphViewModels(R.id.nav_booking)

    /**
     * Requires the host to be an AppCompatActivity with an action bar set; otherwise the cast or
     * the non-null assertion throws.
     */
    private fun updateTitle(newTitle: String?) {
        (activity as AppCompatActivity).supportActionBar!!.title = newTitle
    }

    /**
     * Invalidating makes onPrepareOptionsMenu run again, so the description item tracks the latest
     * value.
     */
    private fun invalidateMenu(description: String?) {
        activity?.invalidateOptionsMenu()
    }

    /**
     * Position 0 is the booking tab; any other position gets the my-bookings title.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> getString(R.string.book)
            else -> getString(R.string.my_bookings)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        postponeEnterTransition()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_booking_service, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_description -> {
                findNavController().navigate(BookingHomeFragmentDirections.actionShowDescription())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // A null or empty description hides the item.
        menu.findItem(R.id.menu_description).isVisible = !viewModel.description.value.isNullOrEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swiping is disabled, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        if (args.communityId != null && args.serviceId != null)
            // The last argument is true only on first creation and false after recreation from
            // saved state.
            viewModel.setServiceQuery(args.communityId!!, args.serviceId!!, savedInstanceState == null)

        viewModel.serviceName.observe(viewLifecycleOwner) { updateTitle(it) }
        viewModel.description.observe(viewLifecycleOwner) { invalidateMenu(it) }

        binding.viewPager.adapter = BookingPagerAdapter(this)
        // The adapter is set before attach because TabLayoutMediator requires ViewPager2 to
        // already have one.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position -> setTabTitle(tab, position) }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Fade transitions are set here so that navigating away from either page fades out
                // and back in.
                exitTransition = FadeTransition(false)
                reenterTransition = FadeTransition(true)
                // Page 0 logs "view_bookable_list" and any other page logs "view_my_bookings",
                // each with item_id set to the serviceId argument.
                val name = when (position) {
                    0 -> "view_bookable_list"
                    else -> "view_my_bookings"
                }
                analytics.logEvent(name, bundleOf("item_id" to args.serviceId))
            }
        })
    }
}
