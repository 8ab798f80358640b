/*
 * Lets the user edit their own account profile on a screen whose view model is shared across the
 * settings navigation graph. Observers on the view model's account, group-item, non-group-item and
 * loading streams fill the text fields, privacy switches, photo picker and two profile lists. The
 * save menu item validates the form and builds a request map from the current field values. That
 * map and any newly picked photo go to updateAccount, whose result shows a snackbar on success.
 * Loading changes refresh the options menu so that saving is disabled while a request runs.
 */
package com.ixretec.ixretec.ui.settings

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.contacts.ProfileAdapter
import app.contacts.ProfileItemClickListener
import databinding.SettingsFragmentEditUserProfileBinding
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.util.fromHtml
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import forms.createForm
import upload.selection.SelectedFile
import javax.inject.Inject

class UserProfileEditFragment: BaseFragment(R.layout.settings_fragment_edit_user_profile) {

    @Inject lateinit var analytics: FirebaseAnalytics
    /**
     * Assigned in onViewCreated, either newly created or reused from the child fragment manager;
     * reading it earlier throws, and bindAccount relies on the observers being registered only
     * after this assignment.
     */
    lateinit var filePicker: FilePickerFragment
    private val binding by fragmentViewBinding(SettingsFragmentEditUserProfileBinding::bind)

    private lateinit var communityAdapter: ProfileAdapter
    private lateinit var companyAdapter: ProfileAdapter

    /**
     * Scoped to the nav_settings graph, so the same instance and its loaded data are shared with
     * other destinations in that graph.
     */
    private val viewModel by hiltNavGraphViewModels<UserProfileEditViewModel>(R.id.nav_settings)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One listener serves both adapters, and each click opens the profile screen for the
        // clicked item's id.
        val profilItemClickListener = object : ProfileItemClickListener {
            override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                findNavController().navigate(ProfileDirections.toProfile(item.id))
            }
        }
        communityAdapter = ProfileAdapter(requireContext(), profilItemClickListener)
        companyAdapter = ProfileAdapter(requireContext(), profilItemClickListener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_user_profile_edit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                saveProfile()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The item is enabled only when loading is exactly false, so a null value before the first
        // emission also keeps saving disabled.
        menu.findItem(R.id.menu_save)?.isEnabled = viewModel.loading.value == false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "user_profile_edit"
            )
        )
        // After recreation the child fragment manager restores the picker itself, so it is looked
        // up and reused rather than added a second time into the same frame.
        if(childFragmentManager.findFragmentById(R.id.upload_photo_frame_layout) == null) {
            filePicker = FilePickerFragment.create(
                layout = FilePickerFragment.LayoutManager.GRID,
                orientation = FilePickerFragment.PickerOrientation.VERTICAL,
                allowMultiple = true,
                imagesOnly = false,
                buttonTxt = R.string.upload_profile_photo,
                itemLayout = R.layout.uploaded_file_profile_item
            )
            childFragmentManager.beginTransaction()
                .add(R.id.upload_photo_frame_layout, filePicker, FilePickerFragment::class.java.simpleName)
                .commit()
        } else {
            filePicker = childFragmentManager.findFragmentById(R.id.upload_photo_frame_layout) as FilePickerFragment
        }

        binding.communityRecyclerView.adapter = communityAdapter
        binding.companyRecyclerView.adapter = companyAdapter

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again with each new view.
        viewModel.account.observe(viewLifecycleOwner) {
            bindAccount(it)
        }
        viewModel.groupItems.observe(viewLifecycleOwner) {
            bindCommunities(it)
        }
        viewModel.nonGroupItems.observe(viewLifecycleOwner) {
            bindCompanies(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            bindLoading(isLoading)
        }
    }

    private fun saveProfile() {
        // Rules: both names are required and at most 60 characters, email is required and must be
        // valid, phone has no checks and the comment is at most 500 characters; a 61-character
        // first name therefore blocks the save.
        val formValidator = createForm {
            addTextInput(binding.inputFirstName) {
                required().withMessage(R.string.error_required_field)
                length().max(60).withMessage(R.string.error_invalid_length)
            }
            addTextInput(binding.inputLastName) {
                required().withMessage(R.string.error_required_field)
                length().max(60).withMessage(R.string.error_invalid_length)
            }
            addTextInput(binding.inputEmail) {
                required().withMessage(R.string.error_required_field)
                email().withMessage(R.string.error_invalid_mail)
            }
            addTextInput(binding.inputPhone) {}
            addTextInput(binding.inputContactComment) {
                length().max(500).withMessage(R.string.error_invalid_length)
            }
        }

        // The save continues only when collectResults returns an empty collection.
        val validation = formValidator.collectResults()
        if (validation.isEmpty()) {
            // Only a newly picked file (one without an existing id) is uploaded
            val picture: SelectedFile? = filePicker.getFiles().firstOrNull { it.existingId == null }
            // When the picker still holds only the image loaded by bindAccount, that file has an
            // existingId, so picture is null and no upload is sent.
            val reqFields = buildRequestFields()
            // An empty picker removes the current profile image
            if (filePicker.getFiles().isEmpty()) reqFields["image"] = null
            // Each save adds a fresh observer to the LiveData returned for that request.
            viewModel.updateAccount(reqFields, picture).observe(viewLifecycleOwner) { result ->
                onSaveResult(result)
            }
        }
    }

    /**
     * Only SUCCESS gives feedback here; any other status is ignored by this method.
     */
    private fun onSaveResult(result: Resource<*>) {
        if (result.status == Resource.Status.SUCCESS) {
            Snackbar.make(binding.root, R.string.snackbar_saving_success, Snackbar.LENGTH_SHORT).show()
            analytics.logEvent("save_user_profile", null)
        }
    }

    /**
     * Invalidating the menu makes onPrepareOptionsMenu run again, which enables or disables the
     * save item from the current loading value.
     */
    private fun bindLoading(isLoading: Boolean) {
        (activity as AppCompatActivity?)?.invalidateOptionsMenu()
        if (isLoading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    private fun bindCommunities(communities: List<ProfileListItem>) {
        // Each item's third line is replaced with the same edit-job-title text, and the header and
        // list are shown or hidden together depending on whether the list is empty.
        communityAdapter.submitList(communities.map { it.copy(thirdLine = getString(R.string.edit_job_title)) })
        if (communities.isEmpty()) {
            binding.communityListHeader.hide()
            binding.communityRecyclerView.hide()
        } else {
            binding.communityListHeader.show()
            binding.communityRecyclerView.show()
        }
    }

    private fun bindCompanies(companies: List<ProfileListItem>) {
        // Same handling as the community list, applied to the non-group items.
        companyAdapter.submitList(companies.map { it.copy(thirdLine = getString(R.string.edit_job_title)) })
        if (companies.isEmpty()) {
            binding.companyListHeader.hide()
            binding.companyRecyclerView.hide()
        } else {
            binding.companyListHeader.show()
            binding.companyRecyclerView.show()
        }
    }

    /**
     * A null account leaves every field as it is, and a null phone or remark keeps whatever text
     * the field already holds.
     */
    private fun bindAccount(acc: Account?) {
        if (acc != null) {
            binding.firstName.setText(acc.firstName.fromHtml())
            binding.lastName.setText(acc.lastName.fromHtml())
            binding.email.setText(acc.email)
            if (acc.contact?.phone != null) {
                binding.phone.setText(acc.contact.phone)
            }
            if (acc.contact?.remark != null) {
                binding.contactComment.setText(acc.contact.remark)
            }
            // The existing image is handed to the picker with its id, which is how saveProfile
            // tells it apart from a newly picked file.
            if (acc.image != null) {
                filePicker.setFiles(
                    listOf(
                        SelectedFile(
                            uri = Uri.parse(acc.image.resizedUrlLargeOrOriginal),
                            fileName = acc.image.name,
                            mimeType = acc.image.mimeType,
                            existingId = acc.image.id
                        )
                    )
                )
            }
            // Only the "email" and "phone" privacy entries map to switches, and any other field
            // name is skipped.
            acc.privacy?.forEach { privacy ->
                val switch = when (privacy.field) {
                    "email" -> binding.emailPrivacy
                    "phone" -> binding.phonePrivacy
                    else -> null
                }
                // A checked switch means visible, so isHidden true leaves the switch unchecked.
                switch?.isChecked = !privacy.isHidden
            }
        }
    }

    /**
     * This reverses bindAccount: each privacy switch is saved as is_hidden equal to its negated
     * state. Phone and remark are always sent as strings, empty if the field is blank, and
     * saveProfile may add an "image" key afterwards.
     */
    private fun buildRequestFields(): MutableMap<String, Any?> = mutableMapOf(
        "first_name" to binding.firstName.text.toString(),
        "last_name" to binding.lastName.text.toString(),
        "email" to binding.email.text.toString(),
        "contact" to Contact().apply {
            this.phone = binding.phone.text.toString()
            this.remark = binding.contactComment.text.toString()
        },
        "privacy" to listOf(
            mapOf("field" to "email", "is_hidden" to !binding.emailPrivacy.isChecked),
            mapOf("field" to "phone", "is_hidden" to !binding.phonePrivacy.isChecked)
        )
    )
}
