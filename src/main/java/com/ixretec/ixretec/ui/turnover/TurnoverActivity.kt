/*
 * Hosts the turnover screens: it inflates the layout, starts the turnover navigation graph with
 * the launching intent's extras as arguments, and wires the toolbar to the NavController. The
 * account view model's company decides which container is shown. For a group company, a
 * CustomServiceFragment built from the intent's community and service ids replaces the graph's
 * container. Otherwise the graph's container stays visible. A destination listener hides the app
 * bar on two fullscreen destinations, and each resume refreshes the service authentication state.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import databinding.ActivityTurnoverBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.notifications.NotificationHelper
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel
import com.ixretec.ixretec.ui.main.AccountViewModel
import com.ixretec.ixretec.ui.services.CustomServiceFragment
import com.chainelsbv.ixretec.diskuss.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class TurnoverActivity : Hilt_TurnoverActivity() {

    val accountViewModel: AccountViewModel by viewModels()
    @Inject
    lateinit var notificationHandler: NotificationHelper

    private val serviceAuthViewModel: ServiceAuthenticationViewModel by viewModels()
    /**
     * Inflated on first access, which is the setContentView call in onCreate, and only touched
     * from the main thread, so no lazy locking is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTurnoverBinding.inflate(layoutInflater)
    }

    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Resolved lazily because the NavHostFragment only exists once setContentView has inflated the
     * layout; the first access is in setupNavigation.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The launching intent must carry extras, and they become the start arguments of the
        // graph.
        val bundle = intent!!.extras!!
        setupNavigation(bundle)

        // Re-evaluated on every company emission; a null company leaves the layout unchanged.
        accountViewModel.getCompanyLive().observe(this, Observer {
            updateLayoutForCompany(it)
        })
    }

    override fun onResume() {
        super.onResume()
        serviceAuthViewModel.refreshAuthState()
    }

    override fun onStart() {
        super.onStart()
        // The current intent is passed to the notification helper on every start.
        notificationHandler.handleIntent(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries to pop within the graph first and only falls back to the default behaviour when
        // the graph cannot go up.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun updateLayoutForCompany(company: Company?) {
        company?.let {
            // Group companies bypass the navigation graph entirely.
            if (company.group) {
                binding.appbar.appbar.hide()

                // Both "communityId" and "serviceId" extras must be present here, since the values
                // are force-unwrapped.
                val communityId = intent!!.extras!!.getString("communityId")!!
                val serviceId = intent.extras!!.getString("serviceId")!!
                val fragment = CustomServiceFragment.newInstance(communityId, serviceId)
                binding.placeholderFragment.show()
                binding.navHostFragment.hide()
                // Replace rather than add, under the tag "turnover", so a repeated group emission
                // swaps the fragment instead of stacking another one.
                supportFragmentManager.beginTransaction()
                        .replace(R.id.placeholder_fragment, fragment, "turnover")
                        .commit()
            } else {
                binding.placeholderFragment.hide()
                binding.navHostFragment.show()
            }
        }
    }

    private fun setupNavigation(bundle: Bundle) {
        navController.setGraph(R.navigation.nav_turnover, bundle)

        appBarConfiguration = AppBarConfiguration
                .Builder()
                .build()

        setSupportActionBar(binding.appbar.toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Also fires for the start destination set just above, so the app bar state is set from
        // the first screen on.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(destination)
        }
    }

    private fun onDestinationChanged(destination: NavDestination) {
        //Hide action bar for fullscreen fragments
        if ((destination.id == R.id.reportTurnoverFragment) || (destination.id == R.id.bioAuthorizeFragment)) {
            binding.appbar.appbar.hide()
        } else {
            // The toolbar and its NavController wiring are re-attached each time before the app
            // bar is shown again.
            setSupportActionBar(binding.appbar.toolbar)
            setupActionBarWithNavController(navController, appBarConfiguration)
            binding.appbar.appbar.show()
        }
    }
}
