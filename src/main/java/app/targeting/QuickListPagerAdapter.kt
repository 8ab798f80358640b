/*
 * Builds a ViewPager2 page for each kind of member in a QuickList. Company and household pages
 * appear only when their counts are non-null, and an account page is always added last. Pages are
 * kept as factories so the pager gets a new fragment each time it asks.
 */
package app.targeting

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixretec.ixretec.api.model.QuickList

class QuickListPagerAdapter(
    fragment: Fragment,
    private val quickList: QuickList
) : FragmentStateAdapter(fragment) {

    private val fragments: MutableList<() -> Fragment> = mutableListOf()

    init {
        if (quickList.entityCounts.company != null) {
            fragments.add {
                MemberListFragment.newInstance(
                    "company",
                    quickList
                )
            }
        }

        if (quickList.entityCounts.household != null) {
            fragments.add {
                MemberListFragment.newInstance(
					"household",
					quickList
                )
            }
        }

        fragments.add {
			MemberListFragment.newInstance(
				"account",
				quickList
			)
		}
    }

    override fun createFragment(position: Int) = fragments[position]()

    override fun getItemCount() = fragments.size
}
