/*
 * Lets the user edit their job function at one company, chosen by companyId from the navigation
 * arguments, and save it. onViewCreated observes the shared view model: account emissions fill the
 * form, and loading emissions toggle the indicator and refresh the save menu item. Tapping save
 * validates the job field and, only when it passes, sends a single company function through
 * updateAccount. On success it shows a snackbar and logs an analytics event. Companion helpers
 * take the fragment explicitly rather than using this.
 */
package com.ixretec.ixretec.ui.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import app.ui.view.fragmentViewBinding
import forms.createForm as form
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CompanyFunction
import app.ui.binding.SettingsFragmentUserCompanySettingsBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class UserProfileCompanySettingsFragment :
    BaseLayoutFragment(R.layout.settings_fragment_user_company_settings) {

    companion object {
        private fun bindingOf(fragment: UserProfileCompanySettingsFragment) =
            fragment.binding

        private fun populateForm(
            fragment: UserProfileCompanySettingsFragment,
            account: Account
        ) {
            // The job text is set even when the company is not found; only the company header
            // depends on getCompany returning non-null.
            bindingOf(fragment).editJob.setText(account.getFunction(fragment.args.companyId))
            account.getCompany(fragment.args.companyId)?.let { company ->
                bindingOf(fragment).entity.companyName.text = HtmlUtils.fromHtml(company.name)
                bindingOf(fragment).entity.companyAddress.text = company.addressLine

                Profile.setCompanyImage(
                    fragment.requireContext(),
                    company,
                    bindingOf(fragment).entity.companyLogo,
                    Profile.Size.MEDIUM
                )
            }
        }

        private fun updateLoadingState(fragment: UserProfileCompanySettingsFragment, loading: Boolean) {
            (fragment.activity as AppCompatActivity?)?.invalidateOptionsMenu()

            val binding = bindingOf(fragment)
            // show the loading indicator while loading, hide it otherwise
            if (loading) binding.loadingIndicator.show() else binding.loadingIndicator.hide()
        }

        /**
         * Only SUCCESS is acted on; any other status produces no feedback here.
         */
        private fun onSaveResult(fragment: UserProfileCompanySettingsFragment, result: Resource<*>) {
            if (result.status == Resource.Status.SUCCESS) {
                Snackbar.make(bindingOf(fragment).root, R.string.snackbar_saving_success, Snackbar.LENGTH_SHORT).show()
                fragment.analytics.logEvent("save_user_profile", null)
            }
        }
    }

    private val binding by fragmentViewBinding(
        SettingsFragmentUserCompanySettingsBinding::bind
    )

    private val args: UserProfileEditFragmentArgs by navArgs()

    /**
     * Scoped to the nav_settings graph, so every fragment in that graph shares this instance while
     * the graph is on the back stack.
     */
    private val viewModel: UserProfileEditViewModel by hiltNavGraphViewModels(R.id.nav_settings)

    /**
     * Sends only the company from the arguments, paired with the current field text, under the
     * "functions" key.
     */
    private fun buildSaveParams(): MutableMap<String, Any?> = mutableMapOf(
        "functions" to listOf(CompanyFunction().apply {
            companyId = args.companyId
            function = bindingOf(this@UserProfileCompanySettingsFragment).editJob.text.toString()
        })
    )

    private fun saveProfile() {
        val fragment = this

        form {
            addTextInput(
                bindingOf(fragment).inputJob
            ) {
                // The field must be non-empty and at most 50 characters, so a 51-character job
                // fails.
                required().withMessage(R.string.error_required_field)
                length().max(50).withMessage(R.string.error_invalid_length)
            }
        }.apply {
            // Saving proceeds only when collectResults returns an empty collection.
            if (collectResults().isEmpty()) {
                viewModel.updateAccount(buildSaveParams(), null)
                    .observe(viewLifecycleOwner) {
                        onSaveResult(fragment, it)
                    }
            }
        }
    }

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_user_profile_edit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_save -> {
                saveProfile()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_save)?.let { item ->
            item.isEnabled = viewModel.loading.value == false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this

        // Needed for the menu callbacks above to be invoked for this fragment.
        setHasOptionsMenu(true)

        // Each account emission rewrites the form, overwriting any unsaved text in the job field.
        viewModel.account.observe(viewLifecycleOwner) { account ->
            populateForm(fragment, account)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            updateLoadingState(fragment, it)
        }
    }
}
