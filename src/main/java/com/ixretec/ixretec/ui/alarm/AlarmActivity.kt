/*
 * Hosts the alarm screens in one navigation graph, links the toolbar to the nav controller and
 * reports each visited destination to Firebase Analytics. onCreate sets the content view before
 * initNavigation, because the nav host and toolbar come from that layout. On every destination
 * change, the arguments first go to notificationHandler, which is lateinit and must be assigned
 * before navigation starts.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.binding.AlarmActivityBinding
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.notifications.NotificationHelper
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics

class AlarmActivity : DatabaseTransactions() {

    /**
     * Built on first use from the main thread only, so it needs no locking; setContentView and the
     * toolbar setup share this one instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AlarmActivityBinding.inflate(layoutInflater)}
    private lateinit var appBarConfiguration: AppBarConfiguration

    lateinit var notificationHandler: NotificationHelper

    private fun initNavigation() {
        val navController = findNavController(R.id.nav_host_fragment)
        appBarConfiguration = AppBarConfiguration.Builder().build()
        setSupportActionBar(binding.appBar.toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            notificationHandler.handleNotificationBundle(arguments)
            // Only the chat screen and its participants sheet keep a custom toolbar view; any
            // other destination clears it so it does not carry over.
            if (destination.id != R.id.alarmChatFragment
                && destination.id != R.id.alarmParticipantsBottomSheetDialog
            ) supportActionBar?.customView = null
            // A missing arguments bundle and a missing origin key both log as "undefined".
            val origin = arguments?.getString("origin") ?: "undefined"
            // Unlisted destinations give null and log nothing. For example, the home fragment logs
            // screen "alarm" with an action built from the alarm service value.
            val logInfo = when (destination.id) {
                R.id.alarmHomeFragment -> LogInfo(
                    "alarm",
                    "view_service_${IxretecService.ALARM.value}"
                )
                R.id.alarmChatFragment -> LogInfo("alarm_chat", "view_alarm_chat")
                R.id.alarmHelpFragment -> LogInfo("alarm_help", "view_alarm_help")
                R.id.alarmRecipientsFragment -> LogInfo(
                    "alarm_recipients",
                    "view_alarm_recipients"
                )
                R.id.alarmParticipantsBottomSheetDialog -> LogInfo(
                    "alarm_chat_participants",
                    "view_alarm_chat_participants"
                )
                R.id.alarmListFragment -> LogInfo("alarm_overview", "view_alarm_overview")
                else -> null
            }
            logInfo?.let {
                // Each logged visit sends two events: a standard screen view with the screen name,
                // then the destination's own action with its origin.
                FirebaseAnalytics.getInstance(this).logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to it.screenName)
                )
                FirebaseAnalytics.getInstance(this).logEvent(
                    logInfo.action,
                    bundleOf("origin" to origin)
                )
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // Up first pops within the graph. If that fails and this activity is the task root, it
        // starts the parent activity and finishes, so Up still leads somewhere.
        return if (navController.navigateUp()) true
        else if (isTaskRoot) {
            startActivity(parentActivityIntent)
            finish()
            true
        } else super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNavigation()
    }

    /**
     * Pairs the Firebase screen name with the custom event name logged for one destination.
     */
    data class LogInfo(
        val screenName: String,
        val action: String,
        val args: Bundle? = null
    )
}
