/*
 * Hosts one profile fragment chosen from the launching intent. A view intent supplies a company id
 * from the first URI path segment; otherwise extras supply company, account and quicklist ids.
 * These ids decide whether a quicklist, company profile or account fragment is shown. The fragment
 * is tagged, so an existing one is reused when the activity is recreated. Up navigation pops the
 * "profile" back stack entry, or falls back to normal back handling.
 */
package com.ixretec.ixretec.ui.profile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ui.quicklist.QuickListFragment

class CompanyActivity : BaseProfileActivity() {
    private var companyId: String? = null
    private var accountId: String? = null
    private var quicklistId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
        setContentView(R.layout.activity_company)
        val fm = supportFragmentManager

        //handle profile url
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            // For a URI whose path is /abc/def, the first segment "abc" becomes the company id.
            val pathSegments = uri!!.pathSegments
            companyId = pathSegments[0]
        } else {
            if (intent.hasExtra("activeCompanyID")) {
                companyId = intent.getStringExtra("activeCompanyID")

                // no transition in case of a quicklist
                if (!intent.hasExtra("quicklistID") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.enterTransition = Slide()
                    window.exitTransition = Slide()
                }
            }
            if (intent.hasExtra("activeAccountID")) {
                accountId = intent.getStringExtra("activeAccountID")
            }
            if (intent.hasExtra("quicklistID")) {
                quicklistId = intent.getStringExtra("quicklistID")
            }
        }
        // The tag prefers the most specific id. With quicklist "q1" and company "c1" it is
        // "profile_q1", and with only account "a1" it is "profile_a1". This lets a recreated
        // activity find the fragment the manager restored instead of adding a second one.
        val tag = "profile_${quicklistId ?: accountId ?: companyId ?: TAG}"
        var fragment = fm.findFragmentByTag(tag)
        val bundle = Bundle()
        if (intent.hasExtra("TRANS_IMG")) {
            bundle.putString("TRANS_IMG", intent.getStringExtra("TRANS_IMG"))
        }
        if (fragment == null) {
            // A quicklist needs both ids. A quicklist id without a company id falls through to the
            // account branch if an account id is set.
            fragment = if (quicklistId != null && companyId != null) {
                QuickListFragment.newInstance(companyId!!, quicklistId!!)
            } else if (companyId != null) {
                CompanyProfileFragment.create(companyId!!, bundle)
            } else if (accountId != null) {
                AccountFragment.newInstance(accountId!!, bundle)
            } else {
                // With no usable id, the extras are logged to Crashlytics before the exception, so
                // the crash report shows what the intent carried.
                val logMsg: String = intent.extras?.toString().orEmpty()
                FirebaseCrashlytics.getInstance().log(logMsg)
                throw Exception("No id specified")
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.profile_content_fragment, fragment!!, tag)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val fragmentManager = supportFragmentManager
            val numBackStackEntries = fragmentManager.backStackEntryCount
            // When back stack entries exist, every entry down to and including the one named
            // "profile" is popped; otherwise the default back handling runs.
            if (numBackStackEntries > 0) {
                fragmentManager.popBackStack("profile", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun supportsUpNavigation(): Boolean {
        return true
    }

    companion object {
        private val TAG = CompanyActivity::class.java.simpleName
    }
}
