/*
 * Builds one page per assignee for a classic ViewPager, each showing the account's image and name,
 * plus e-mail and phone when present, and passing a tap on the page to clickListener with that
 * account. instantiateItem inflates and fills a page, adds it to the container and records it in
 * views by position. destroyItem undoes both steps, so views holds only the pages currently
 * attached. getItem reads that record back, and isViewFromObject relies on each page view being
 * its own key object.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.view.IndexedProvider
import app.ui.view.hide

class AssigneePagerAdapter(
    private val context: Context,
    private val assignees: List<Assignee>,
    val clickListener: (Account) -> Unit
) : PagerAdapter(), IndexedProvider {

    /**
     * Pages currently attached, keyed by adapter position; filled in instantiateItem and cleared
     * in destroyItem.
     */
    private val views = SparseArray<Any>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Dropping the entry here keeps getItem from returning a view that is no longer in the
        // pager.
        views.remove(position)
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return this.assignees.size
    }

    /**
     * Returns the attached page at position, or null when that page has not been instantiated yet
     * or has already been destroyed.
     */
    override fun getItem(position: Int): Any? {
        return views[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val account = this.assignees[position]
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.issue_user_view, null)
        // The listener captures this position's assignee, so a tap always reports the account
        // shown on that page.
        rootView.setOnClickListener { this.clickListener(account.account) }
        val imageView = rootView.findViewById<ImageView>(ViewIds.imageViewReporterLogo)
        Profile.setAccountImage(this.context, account.account, imageView, Profile.Size.MEDIUM)

        val textViewName = rootView.findViewById<TextView>(ViewIds.textViewReporterName)
        // Name, e-mail and phone are passed through HtmlUtils.fromHtml rather than set as plain
        // strings.
        textViewName.text = HtmlUtils.fromHtml(account.account.name)

        val email = account.account.contact?.email
        // A missing contact and a missing e-mail both hide the field; an empty string is still
        // shown, as empty text.
        if (email == null) {
            rootView.findViewById<TextView>(ViewIds.textViewReporterEmail).hide()
        } else {
            val textViewEmail = rootView.findViewById<TextView>(ViewIds.textViewReporterEmail)
            textViewEmail.text = HtmlUtils.fromHtml(email)
        }

        val phone = account.account.contact?.phone
        if (phone == null) {
            rootView.findViewById<TextView>(ViewIds.textViewReporterPhone).hide()
        } else {
            val textViewPhone = rootView.findViewById<TextView>(ViewIds.textViewReporterPhone)
            textViewPhone.text = HtmlUtils.fromHtml(phone)
        }

        container.addView(rootView)
        this.views.put(position, rootView)
        // Returning the view itself makes it the key object that isViewFromObject compares by
        // identity.
        return rootView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
