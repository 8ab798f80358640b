/*
 * Hosts the booking navigation graph and starts it with the launching intent's extras as the start
 * destination's arguments. onCreate inflates the layout and then calls setupNavigation, which sets
 * the graph, makes the toolbar the action bar and registers handleDestinationChanged. On each
 * destination change, that listener hides or restores the app bar and logs Firebase analytics
 * events for four known screens. Up navigation falls back to the parent activity when this
 * activity is the task root, and onStart hands the current intent to the injected notification
 * helper.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.databinding.ActivityBookingBinding
import com.ixretec.ixretec.notifications.NotificationHelper
import com.ixretec.ixretec.ui.alarm.AlarmActivity.LogInfo
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BookingActivity : BaseActivity() {

    @Inject
    lateinit var notificationHandler: NotificationHelper

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * NONE skips the lazy lock, so the binding must only be read from the main thread, as the
     * lifecycle callbacks here are.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBookingBinding.inflate(layoutInflater) }

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * The lookup runs on first use and relies on setContentView having already attached the layout
     * that holds nav_host_fragment; before that the cast fails on null.
     */
    private val navController by lazy {
        val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }


    /**
     * The bundle becomes the start destination's arguments. The listener is added last, and
     * Navigation calls it at once for the current destination, so the start screen is also styled
     * and logged.
     */
    private fun setupNavigation(bundle : Bundle) {

        navController.setGraph(R.navigation.nav_booking, bundle)
        // No destination is passed to the builder, so none is declared top-level.
        appBarConfiguration = AppBarConfiguration.Builder().build()
        setSupportActionBar(binding.appbar.toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener { controller: NavController, destination: NavDestination, bundle: Bundle? ->
            handleDestinationChanged(controller, destination, bundle)
        }
    }

    private fun handleDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {

        // Only createBookingFragment hides the bar and clears its scroll flags. The restore branch
        // runs only when the bar is currently gone, so a visible bar is left alone. For example,
        // going from createBookingFragment to singleBookingFragment shows the bar again with
        // scroll and enter-always flags.
        when {
            destination.id == R.id.createBookingFragment -> {
                binding.appbar.appbar.hide()
                (binding.appbar.toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            }
            binding.appbar.appbar.isGone -> {
                // The appbar was hidden for a previous destination. Restore it.
                binding.appbar.appbar.show()
                (binding.appbar.toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                setSupportActionBar(binding.appbar.toolbar)
            }
        }

        // Unlisted destinations map to null and log nothing. Argument keys missing from the
        // destination bundle simply give a null item_id or origin.
        val data = when (destination.id) {
            R.id.bookingHomeFragment -> LogInfo(
                screenName = "booking",
                action = "view_service_${IxretecService.BOOKING.value}",
                bundleOf("item_id" to bundle?.get("serviceId")),
            )

            R.id.allMyBookingsFragment -> LogInfo(
                screenName = "all_my_bookings",
                action = "view_all_bookings",
                bundleOf("item_id" to bundle?.get("serviceId")),
            )

            R.id.singleBookingFragment -> LogInfo(
                screenName = "booking",
                action = "view_booking",
                bundleOf(
                    "item_id" to bundle?.get("bookingId"),
                    "origin" to bundle?.get("origin")
                )
            )

            R.id.bookableFragment -> LogInfo(
                screenName = "bookable",
                action = "view_bookable",
                bundleOf(
                    "item_id" to bundle?.get("bookableId"),
                    "origin" to bundle?.get("origin")
                )
            )

            else -> null
        }

        // Two events are logged per mapped screen. For singleBookingFragment, "view_booking"
        // carries item_id=bookingId and origin, and then screen_view carries screen name
        // "booking".
        if (data != null) {
            analytics.logEvent(data.action, data.args)
            analytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to data.screenName)
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false when the graph's stack has nothing to pop.
        return if (navController.navigateUp()) {
            true
        } else if (isTaskRoot) {
            // Nothing left to navigate up to inside this task, so open the parent activity instead.
            startActivity(parentActivityIntent)
            finish()
            true
        } else
            super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Launching this activity without extras throws here.
        setupNavigation(intent!!.extras!!)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only on first creation.
        notificationHandler.handleIntent(intent)
    }
}
