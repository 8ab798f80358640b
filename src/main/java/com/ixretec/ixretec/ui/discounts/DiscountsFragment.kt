/*
 * Hosts the discounts home screen: a toolbar with sort and description actions above a two-page
 * pager whose tabs show all discounts and favorite discounts. It shares DiscountsViewModel with
 * the detail screen through the nav_discounts graph scope. The view model's service title drives
 * the toolbar title, and its subtitle decides whether the description action is visible. Each page
 * selection is logged to Firebase Analytics.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.databinding.DiscountsHomeBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialElevationScale
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.view.fragmentViewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DiscountsFragment : HiltDiscountsFragmentBase(R.layout.discounts_home) {
    private val binding by fragmentViewBinding(DiscountsHomeBinding::bind)

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val viewModel by navGraphViewModels<DiscountsViewModel>(R.id.nav_discounts) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the exit animation is in place before any navigation away from this
        // screen.
        exitTransition = MaterialElevationScale(false)
        postponeEnterTransition()

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_discounts, menu)
    }

    /**
     * Sort and description open their own destinations and report the item as handled; any other
     * item, the home button included, goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_sort -> {
                findNavController().navigate(DiscountsFragmentDirections.toSortByBottomSheet())

                return true
            }

            R.id.menu_description -> {
                findNavController().navigate(DiscountsFragmentDirections.toDiscountDescription())

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs each time the menu is invalidated; the description item shows only when the current
     * subtitle value is neither null nor empty.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val menuDescription = menu.findItem(R.id.menu_description)
        menuDescription.isVisible = !viewModel.serviceSubtitle.value.isNullOrEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(binding.appbar.toolbar)

        with((activity as AppCompatActivity).supportActionBar!!) {
            setDisplayHomeAsUpEnabled(true)
        }

        // Swiping is turned off, so the page changes only when a tab is tapped and the mediator
        // moves the pager.
        binding.viewPager.isUserInputEnabled = false

        viewModel.serviceTitle.observe(viewLifecycleOwner) { bindTitle(it) }
        // Each subtitle change invalidates the menu so onPrepareOptionsMenu checks the description
        // item's visibility again.
        viewModel.serviceSubtitle.observe(viewLifecycleOwner) { invalidateMenu(it) }

        binding.viewPager.adapter = DiscountPagerAdapter(this)
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Position 0 logs view_all_discounts and any other position logs view_favorite_discounts,
        // matching the tab labels from configureTab.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val event = if (position == 0) "view_all_discounts" else "view_favorite_discounts"
                analytics.logEvent(event, null)
            }
        })
    }

    private fun bindTitle(title: String?) {
        (activity as AppCompatActivity).supportActionBar!!.title = title
    }

    private fun invalidateMenu(title: String?) {
        activity?.invalidateOptionsMenu()
    }

    /**
     * Uses the same position rule as the analytics callback: 0 is all discounts and every other
     * position is favorites, so an added third page would also be labelled favorites.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = if (position == 0) {
            getString(R.string.all_discounts)
        } else {
            getString(R.string.favorite_discounts)
        }
    }

    companion object
}
