/*
 * Hosts the nested discounts navigation and reports screen changes to Firebase Analytics. Once the
 * view exists, it looks up the child nav host and subscribes to its destination changes. Each
 * change goes through trackDestination, which maps the destination to a LogInfo and logs it.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.ui.alarm.AlarmActivity.LogInfo
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class DiscountsFragment2 :
    HiltServiceAuthFragmentBase(R.layout.fragment_section_discounts) {

    companion object DiscountsFragmentFactory {
        fun newInstance(): DiscountsFragment2 {
            return DiscountsFragment2()
        }
    }

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // If no child nav host is found, no listener is added and nothing is tracked.
        navHostFragment?.findNavController()?.addOnDestinationChangedListener { controller, destination, arguments ->
            trackDestination(controller, destination, arguments)
        }
    }

    private fun trackDestination(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Only the detail and overview destinations are tracked; every other destination yields
        // null and logs nothing.
        val logInfo: LogInfo? = when (destination.id) {
            R.id.discountFragment -> {
                // Missing navigation arguments put null values into the bundle rather than leaving
                // the keys out.
                val bundle = bundleOf(
                    "item_id" to arguments?.get("discountId"),
                    "origin" to arguments?.get("origin")
                )
                LogInfo("discount_full_view", "view_discount_full", bundle)
            }
            R.id.discountsFragment -> {
                LogInfo("discounts_overview", "view_discounts_overview")
            }
            else -> null
        }
        // Each tracked destination produces two events: first its own action with its arguments,
        // then a standard screen_view carrying the screen name.
        logInfo?.let { info ->
            analytics.logEvent(info.action, info.args)
            analytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to info.screenName)
            )
        }
    }
}
