/*
 * Supplies a fixed three-page step form to the shared pager base class, which handles paging
 * itself. getCount fixes the page count at three, and getPageAt turns each position into a new
 * step fragment.
 */
package app.peldarel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.view.IndexedProvider
import com.ixretec.ixretec.ui.issuereporting.write.CategorySelectFragment
import com.ixretec.ixretec.ui.issuereporting.write.UpdateProfileStepFragment
import com.ixretec.ixretec.ui.issuereporting.write.WriteStepFragment
import form.FormPagerAdapter
import form.ValidatedForm

class FormStepAdapter constructor(
    fragmentManager: FragmentManager, context: Context
) : FormPagerAdapter(fragmentManager, context), IndexedProvider {

    override fun getItem(i: Int): Fragment {
        return super.getItem(i)
    }

    override fun getPageAt(position: Int): ValidatedForm {
        // Each call creates a new fragment. Positions 0 to 2 give category choice, writing and
        // profile update, and any other position falls back to a category page.
        return when (position) {
            0 -> CategorySelectFragment.create()
            1 -> WriteStepFragment.newInstance()
            2 -> UpdateProfileStepFragment.newInstance()
            else -> CategorySelectFragment.create()
        }
    }

    override fun getCount(): Int {
        return 3
    }
}
