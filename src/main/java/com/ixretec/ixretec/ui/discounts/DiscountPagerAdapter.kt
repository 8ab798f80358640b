/*
 * Supplies the two pages of the discounts pager, each a DiscountListFragment.
 */
package com.ixretec.ixretec.ui.discounts

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DiscountPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Position 1 is favorites; any other position gets the full list.
        return if (position == 1) {
            DiscountListFragment.newInstance("favorites")
        } else {
            DiscountListFragment.newInstance("all")
        }
    }
}
