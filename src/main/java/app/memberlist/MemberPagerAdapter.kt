/*
 * Supplies one page fragment per entry in memberTypes, picking the fragment class from the type
 * string; any unrecognised type falls back to MembersSecondaryFlow.
 */
package app.memberlist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MemberPagerAdapter(parentFragment: Fragment, private val memberTypes: List<String>) :
    FragmentStateAdapter(parentFragment) {

    /**
     * The position indexes memberTypes directly, so it must stay below getItemCount.
     */
    override fun createFragment(position: Int): Fragment =
        when (memberTypes[position]) {
            "household" -> MembersQuaternaryFlow()
            "account" -> MembersPrimaryFlow()
            else -> MembersSecondaryFlow()
        }

    override fun getItemCount(): Int = memberTypes.size
}
