/*
 * Gives ViewPager2 the step fragments made by stepCreator and finds the steps it has already
 * created. The lookup relies on FragmentStateAdapter tagging each fragment "f" plus its item id,
 * which by default is the position.
 */
package app.step

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class StepPagerAdapter(
    private val fragment: Fragment,
    private val stepCount: Int,
    private val stepCreator: ((Int) -> Fragment),
    private val shortStepNames: ((Int) -> CharSequence?),
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return stepCount
    }

    override fun createFragment(position: Int): Fragment {
        return stepCreator(position)
    }

    fun getStepHost(index: Int): StepHost? {
        // Returns null if the step at that index has not been created yet or has been removed. A
        // fragment that does not implement StepHost makes the cast throw.
        return fragment.childFragmentManager.findFragmentByTag("f$index") as StepHost?
    }

    fun getStepFragment(index: Int): Fragment? {
        return fragment.childFragmentManager.findFragmentByTag("f$index")
    }

    fun getShortStepNames(): ((Int) -> CharSequence?) {
        return shortStepNames
    }
}
