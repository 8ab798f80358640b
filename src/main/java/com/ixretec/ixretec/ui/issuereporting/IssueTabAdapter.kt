/*
 * Supplies the two pages of the issue reporting pager, each an IssueListFragment created with a
 * key naming its list.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class IssueTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Position 0 gives the all-issues list; every other position, which here is only 1, gives my
     * issues.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            IssueListFragment.newInstance("allIssues")
        } else {
            IssueListFragment.newInstance("myIssues")
        }
    }
}
