/*
 * Serves form steps as fragments to a ViewPager and finds the live step for a position. Subclasses
 * supply pages through getPageAt, and getItem only casts them, so every page must also be a
 * Fragment.
 */
package form

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.ixretec.ixretec.R

abstract class FormPagerAdapter(private val fragmentManager: FragmentManager, context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), FormPages {

    /**
     * Rebuilds the tag that FragmentPagerAdapter gives its fragments from the pager view id and
     * item id. Returns null if that page has not been created yet.
     */
    override fun getFormAt(position: Int) =
        fragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:${getItemId(position)}") as ValidatedForm?

    override fun getItem(position: Int): Fragment {
        return getPageAt(position) as Fragment
    }

    override fun asPagerAdapter(): PagerAdapter {
        return this
    }
}
