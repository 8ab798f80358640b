/*
 * Shows the About screen with the app version, a terms-and-conditions link that depends on the
 * current community, and a "powered by" section. The terms link is rebuilt each time the account
 * view model's community LiveData emits, and opening the screen logs two analytics events.
 */
package com.ixretec.ixretec.ui.help

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.ui.binding.ActivityAboutBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.ui.main.AccountViewModel
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics

class AboutActivity : HelpBaseActivity()  {

    val accountViewModel: AccountViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Returns true without inflating any menu, so no option items are added.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        // The toolbar's up arrow reports android.R.id.home, which is handled here as a back press.
        return when (id) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    private fun showTerms(binding: ActivityAboutBinding, it: CommunityEntity?) {
        val wg = it?.let {
            "https://${getString(R.string.ixretec_url)}/${it.id}/terms"
        }
        val url = wg ?: "https://${getString(R.string.ixretec_url)}/terms"
        val spanned = ThemeUtils.getHtmlString(this, R.string.terms_and_conditions, url)
        binding.termsText.text = spanned
        // LinkMovementMethod is what makes links in the HTML text respond to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarInclude.toolbar)
        // This needs the toolbar to be set as the action bar first, or supportActionBar would be
        // null here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.versionText.text = getString(R.string.version, "3.20.11")

        accountViewModel.getCommunityLive().observe(this) {
            showTerms(binding, it)
        }
        FirebaseAnalytics.getInstance(applicationContext)
            .logEvent("screen_view", bundleOf("screen_name" to "about"))
        FirebaseAnalytics.getInstance(applicationContext).logEvent("view_about", null)

        // Both comparisons use fixed literals, so the else branch runs and the section is shown.
        if ("diskuss" == "prod" || "diskuss" == "demo") {
            binding.poweredByGroup.hide()
        } else {
            binding.poweredByGroup.show()
        }
    }


}
