/*
 * Supplies two pages: position 1 is AllBookingsFragment and every other position is
 * BookableOverviewFragment, with a new fragment on each call.
 */
package com.ixretec.ixretec.ui.booking

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BookingPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            1 -> AllBookingsFragment()
            else -> BookableOverviewFragment()
        }
    }
}
