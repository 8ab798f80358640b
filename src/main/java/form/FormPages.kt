/*
 * Gives a multi-step form its page count, its steps and the adapter that shows them.
 */
package form

import androidx.viewpager.widget.PagerAdapter

interface FormPages {

    fun getCount(): Int

    fun getPageAt(id: Int): ValidatedForm

    fun getFormAt(position: Int): ValidatedForm?

    fun asPagerAdapter(): PagerAdapter

}
