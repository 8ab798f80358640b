/*
 * Hosts one service screen, chosen from a deep link or from intent extras. onCreate first works
 * out the community id, service id, service type and origin, then applies the themed style for the
 * built-in service types. It then adds the matching fragment once and logs a view event. The theme
 * must be set before super.onCreate and setContentView, so the type has to be known first.
 */
package com.ixretec.ixretec.ui.services

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import butterknife.ButterKnife
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.ui.discounts.DiscountsFragment2
import com.ixretec.ixretec.ui.issuereporting.IssueReportingFragment
import com.ixretec.ixretec.ui.issues.IssuesFragment
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics
import renmenix.chart.RenmenixFragment
import javax.inject.Inject

class ServiceActivity : BaseServiceActivity() {

    @Inject
    lateinit var analytics: FirebaseAnalytics


    override fun onCreate(savedInstanceState: Bundle?) {
        val origin: String
        val communityId: String?
        val serviceId: String?
        var serviceType: String? = null

        // For a deep link, the first path segment is the community id and the last one is the
        // service id. For example, ".../c1/issues" gives community "c1" and type ISSUEREPORTING,
        // and any unlisted last segment is treated as the id of a custom service.
        if (Intent.ACTION_VIEW == intent.action) {
            communityId = intent.data!!.pathSegments[0]
            origin = "direct_link"

            serviceId = intent.data!!.lastPathSegment!!

            serviceType = when (serviceId) {
                "issues" -> IxretecService.ISSUEREPORTING.value
                "discounts" -> IxretecService.DISCOUNTS.value
                "renmenix" -> IxretecService.RENMENIX.value
                "warnings" -> IxretecService.WARNINGS.value
                else -> IxretecService.CUSTOM.value
            }

        } else {
            // Without a deep link, a missing serviceType falls back to CUSTOM and a missing origin
            // is logged as "undefined".
            communityId = intent.extras?.getString("communityId")
            serviceId = intent.extras?.getString("serviceId")
            origin = intent.extras?.getString("origin") ?: "undefined"
            serviceType = intent.extras?.getString("serviceType")
            if (serviceType == null) {
                serviceType = IxretecService.CUSTOM.value
            }
        }

        // Only these four built-in types switch theme; custom services keep the activity's default
        // theme.
        if (serviceType == IxretecService.WARNINGS.value ||
            serviceType == IxretecService.ISSUEREPORTING.value ||
            serviceType == IxretecService.RENMENIX.value ||
            serviceType == IxretecService.DISCOUNTS.value) {
            setTheme(R.style.Ixretec_Theme)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company)
        ButterKnife.bind(this)

        // When the activity is recreated, the fragment manager has already restored the tagged
        // fragment, so a second one is not added.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            val fragment = when (serviceType) {
                // The warnings type and custom services need a communityId, and custom services
                // also need a serviceId; the !! throws when either is missing.
                IxretecService.WARNINGS.value -> IssuesFragment.newInstance(communityId!!)
                IxretecService.ISSUEREPORTING.value -> IssueReportingFragment.create()
                IxretecService.RENMENIX.value -> RenmenixFragment.newInstance()
                IxretecService.DISCOUNTS.value -> DiscountsFragment2.newInstance()
                else -> CustomServiceFragment.newInstance(communityId!!, serviceId!!)
            }

            supportFragmentManager.beginTransaction().replace(R.id.profile_content_fragment, fragment, TAG).setPrimaryNavigationFragment(fragment).commit()
        }

        // The event name includes the resolved type, for example "view_service_" followed by the
        // custom type's value, and it is logged on every onCreate, including recreations.
        analytics.logEvent("view_service_$serviceType", bundleOf(
            FirebaseAnalytics.Param.ORIGIN to origin,
            FirebaseAnalytics.Param.ITEM_ID to serviceId
        ))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // up button in the toolbar acts as back
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    companion object {
        private val TAG = ServiceActivity::class.java.simpleName
    }
}
