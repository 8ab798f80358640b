/*
 * Hosts the settings screens in a NavHostFragment and connects the toolbar to its navigation.
 * onCreate inflates and sets the layout first, then setUpNavigation sets the graph, installs the
 * toolbar as action bar and links it to the nav controller, with Up routed to back handling.
 */
package com.ixretec.ixretec.ui.settings

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.ixretec.ixretec.databinding.SettingsActivityBinding
import com.chainelsbv.ixretec.diskuss.R

class SettingsActivity : BaseActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Lookup is deferred because the host fragment exists only after setContentView has inflated
     * the layout in onCreate.
     */
    private val navControllerLazy = lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment).navController
    }

    private val navController get() = navControllerLazy.value

    private fun setUpNavigation(binding: SettingsActivityBinding) {
        navController.setGraph(R.navigation.nav_settings)
        appBarConfiguration = AppBarConfiguration.Builder().build()

        setSupportActionBar(binding.toolbar.toolbar)

        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly like the back button.
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpNavigation(binding)
    }

}
