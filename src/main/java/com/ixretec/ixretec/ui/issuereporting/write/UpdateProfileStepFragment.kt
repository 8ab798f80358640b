/*
 * Collects the reporter's contact details for an issue and writes them to the shared
 * PeldaRelViewModel. When the view is created, the fragment hosts a photo picker as a child
 * fragment. It observes the view model to prefill name, phone and photo from the account, and to
 * fill the summary line. On successful validation it compares each input with the account and
 * writes back only the values that differ, then logs one analytics event if anything did.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.peldarel.BaseIssueStepFragment
import butterknife.BindView
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IssueCategory as Category
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.PeldaRelSummaryLine
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import upload.selection.SelectedFile

/**
 * Contact step of issue writing. It shows the reporter's names, phone and profile photo from the
 * account and passes only the edited values on to PeldaRelViewModel.
 */
class UpdateProfileStepFragment : BaseIssueStepFragment() {

    /**
     * Both name fields carry NotEmpty, so onValidationSucceeded only runs with text in each; the
     * phone field has no such annotation here and may be empty.
     */
    @BindView(ViewIds.ISSUE_REPORTER_FIRST_NAME)
    @JvmField
    @NotEmpty(messageResId = R.string.error_required_field)
    var issueReporterFirstName: TextInputLayout? = null

    @BindView(ViewIds.ISSUE_REPORTER_LAST_NAME)
    @JvmField
    @NotEmpty(messageResId = R.string.error_required_field)
    var issueReporterLastName: TextInputLayout? = null

    /**
     * Set in onViewCreated, either to a new picker or to the one the child fragment manager
     * restored, so populateAccount and onValidationSucceeded must not run before that.
     */
    lateinit var filePicker: FilePickerFragment

    override val titleRes: Int
        get() = R.string.issue_contact_information

    override val viewModelClass: Class<PeldaRelViewModel>
        get() = PeldaRelViewModel::class.java!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.issue_write_step_contact, container, false)
    }

    /**
     * Each comparison is against the account held by accountLiveData at this moment; with a null
     * account every safe call yields null, so every field's text, even an empty one, counts as
     * changed and is written. With account first name "Ann" and the field still "Ann", firstName
     * is left untouched.
     */
    override fun onValidationSucceeded() {
        val viewModel = viewModel as PeldaRelViewModel?
        val account = viewModel!!.accountLiveData.value
        // Turns true if any of the four checks writes to the view model, so at most one analytics
        // event is logged per validation.
        var update = false

        var value = (view!!.findViewById<View>(ViewIds.ISSUE_REPORTER_FIRST_NAME) as TextInputLayout).editText!!.text.toString()
        if (value != account?.firstName) {
            viewModel.firstName = value
            update = true
        }

        value = (view!!.findViewById<View>(ViewIds.ISSUE_REPORTER_LAST_NAME) as TextInputLayout).editText!!.text.toString()
        if (value != account?.lastName) {
            viewModel.lastName = value
            update = true
        }

        value = (view!!.findViewById<View>(ViewIds.ISSUE_REPORTER_PHONE) as TextInputLayout).editText!!.text.toString()
        if (value != account?.contact?.phone) {
            viewModel.phone = value
            update = true
        }

        // A newly picked photo has no existing id yet
        if (filePicker.getFiles().any { it.existingId == null }) {
            viewModel.selectedLocation = filePicker.getFiles()[0]
            update = true
        }

        if (update) analytics.logEvent("report_issue_edited_contact", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A picker already in the frame means the child fragments were restored, so it is reused
        // rather than adding a second one and losing the picked files.
        if (childFragmentManager.findFragmentById(R.id.upload_profile_frame_layout) == null) {
            // The last two arguments give the picker's prompt text and the layout for each file
            // item.
            filePicker = FilePickerFragment.create(
                    FilePickerFragment.LayoutManager.GRID,
                    FilePickerFragment.PickerOrientation.VERTICAL,
                    true,
                    false,
                    R.string.upload_profile_photo,
                    R.layout.uploaded_file_profile_item)
            // commit() runs the transaction later, but filePicker already refers to the new
            // instance.
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.upload_profile_frame_layout, filePicker, FilePickerFragment::class.java.simpleName)
                    .commit()
        } else {
            filePicker = childFragmentManager.findFragmentById(R.id.upload_profile_frame_layout) as FilePickerFragment
        }

        // Observers use viewLifecycleOwner, so they stop with the view and are not duplicated on
        // recreation; each account value delivered, including the current one on observing,
        // rewrites the fields.
        val viewModel = viewModel as PeldaRelViewModel?
        viewModel!!.accountLiveData.observe(viewLifecycleOwner) { it -> populateAccount(it) }
        viewModel.categoriesInput.observe(viewLifecycleOwner) { it -> showCategories(it) }
        viewModel.nameLiveData.observe(viewLifecycleOwner) { it -> showAddress(it) }
        viewModel.companyLiveData.observe(viewLifecycleOwner) { it -> onCompanyLoaded(it) }
    }

    /**
     * A null account leaves the fields as they are, and a null phone or image leaves that field
     * untouched; names pass through HtmlUtils.fromHtml while the phone is set as is.
     */
    private fun populateAccount(account: Account?) {
        if (account != null) {
            (view!!.findViewById<View>(ViewIds.ISSUE_REPORTER_FIRST_NAME) as TextInputLayout).editText!!.setText(HtmlUtils.fromHtml(account.firstName))
            (view!!.findViewById<View>(ViewIds.ISSUE_REPORTER_LAST_NAME) as TextInputLayout).editText!!.setText(HtmlUtils.fromHtml(account.lastName))

            if (account.contact?.phone != null) {
                (view!!.findViewById<View>(ViewIds.ISSUE_REPORTER_PHONE) as TextInputLayout).editText!!.setText(account.contact?.phone)
            }

            if (account.image != null) {
                val image = account.image
                val uri = Uri.parse(image!!.resizedUrlLargeOrOriginal)
                val mimeType = image.mimeType
                val name = image.name
                val id = image.id
                // Replaces the picker's list with only the account photo, tagged with its image id
                // as existingId so onValidationSucceeded does not treat it as newly picked.
                filePicker.setFiles(listOf(SelectedFile(uri, name, mimeType, existingId = id)))
            }
        }
    }

    private fun showCategories(categories: List<Category>?) {
        if (categories != null) {
            (view!!.findViewById<View>(ViewIds.SUMMARY_LINE) as PeldaRelSummaryLine).categories = categories
        }
    }

    /**
     * Unlike showCategories, a null name is passed on to the summary line too.
     */
    private fun showAddress(name: String?) {
        (view!!.findViewById<View>(ViewIds.SUMMARY_LINE) as PeldaRelSummaryLine).address = name
    }

    private fun onCompanyLoaded(company: FullCompany?) {

    }

    override fun clearState() {

    }

    companion object {
        fun newInstance(): UpdateProfileStepFragment {
            return UpdateProfileStepFragment()
        }
    }
}
