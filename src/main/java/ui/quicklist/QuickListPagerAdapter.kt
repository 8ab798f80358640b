/*
 * Builds its page list once from the counts and makes each tab's fragment on request.
 */
package ui.quicklist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixretec.ixretec.api.model.QuickList

/**
 * The tabs of the group screen, in the order of QuickListFragment.tabTitleRes: companies and
 * households when the group counts them, then the accounts.
 */
class QuickListPagerAdapter(fragment: Fragment, quickList: QuickList) : FragmentStateAdapter(fragment) {

    /**
     * Stored as factories so createFragment returns a new fragment each time; with only a company
     * count set, position 0 is GroupFlowSelectorB and position 1 is GroupFlowSelectorA.
     */
    private val pages = mutableListOf<() -> Fragment>().apply {
        if (quickList.entityCounts.company != null) add { GroupFlowSelectorB() }
        if (quickList.entityCounts.household != null) add { GroupFlowSelectorC() }
        add { GroupFlowSelectorA() }
    }

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]()
}
