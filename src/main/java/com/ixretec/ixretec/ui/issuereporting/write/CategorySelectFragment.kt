/*
 * Drives the category step of the issue report flow: it inflates the step layout, opens a category
 * picker dialog when the category field is pressed, and writes the chosen category and the
 * picker's current list into the PeldaRelViewModel. It also observes the view model's company and
 * service LiveData, filling the company header and the expandable policy text. Each time the
 * policy is non-blank and not yet accepted, it shows the policy in a dialog. All helpers sit in
 * the companion object and take the fragment as an argument. They all call requireView(), so they
 * are only valid while the view exists.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueReportingConfig
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.profile.CompanyActivity
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.HtmlUtils as StringUtils
import com.ixretec.ixretec.view.ExpandableTextView
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import lanlaria.IssueCategoryFragment
import app.peldarel.BaseIssueStepFragment

class CategorySelectFragment : BaseIssueStepFragment() {

    /**
     * This field gets its text only from the picker's onCategorySelected callback, and the
     * NotEmpty rule fails validation until a category has been chosen.
     */
    @BindView(R.id.select_category)
    @NotEmpty(messageResId = R.string.error_required_field)
    lateinit var categorySelect: TextInputLayout

    override val titleRes = R.string.report_issue
    /**
     * Every "viewModel as PeldaRelViewModel" cast in this class relies on this class being the one
     * used to create the view model.
     */
    override val viewModelClass get() = PeldaRelViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.issue_write_step_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is captured here because the companion helpers have no instance of their
        // own and take it as an explicit argument.
        val fragment = this

        requireView().findViewById<TextInputEditText>(R.id.issue_write_input_addcategory).setOnTouchListener { touchedView, motionEvent ->
            return@setOnTouchListener onCategoryFieldTouch(fragment, touchedView, motionEvent)
        }

        // Only expanding the policy is logged; collapsing it sends no event.
        requireView().findViewById<ExpandableTextView>(R.id.issue_write_policy).onExpandedListener = { expanded ->
            if (expanded) analytics.logEvent("report_issue_expand_policy", null)
        }

        // Show the active company's name, address and logo
        (viewModel as PeldaRelViewModel).companyLiveData.observe(viewLifecycleOwner) { fullCompany ->
            bindCompany(
                fragment,
                fullCompany
            )
        }

        (viewModel as PeldaRelViewModel).serviceLiveData.observe(viewLifecycleOwner) { service ->
            bindServicePolicy(fragment, service)
        }
    }

    public override fun onValidationSucceeded() {
        // Nothing to do here
    }

    override fun onStepComplete() {
        // Nothing more to do
    }

    companion object {
        /**
         * Opens the category picker when the category field is pressed.
         */
        private fun onCategoryFieldTouch(
            fragment: CategorySelectFragment,
            view: View?,
            event: MotionEvent?
        ): Boolean {
            // The picker opens only on ACTION_DOWN, so one tap (down, then up) opens a single
            // dialog rather than one per touch event.
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val categoryFragment =
                    IssueCategoryFragment.newInstance()
                categoryFragment.setListener(object : IssueCategoryFragment.CategoryListener {
                    override fun onCategorySelected(category: IssueCategory) {
                        // This throws if the TextInputLayout has no edit text.
                        fragment.categorySelect.editText!!.setText(category.name)
                        categoryFragment.dismiss()
                        // The note is shown twice: bold-prefixed in the inline note view, and in
                        // full in a dialog that has to be dismissed.
                        category.note?.let { note ->
                            fragment.requireView().findViewById<TextView>(R.id.issue_write_note).let { noteView ->
                                noteView.text = StringUtils.trimTrailingWhitespace(
                                    StringUtils.fromHtml("<b>${fragment.getString(R.string.note)}</b>: $note")
                                )
                            }
                            MaterialAlertDialogBuilder(fragment.requireContext())
                                .setMessage(StringUtils.trimTrailingWhitespace(StringUtils.fromHtml(note)))
                                .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int -> }
                                .setOnDismissListener { _: DialogInterface? -> }
                                .show()
                        }
                        // Clears any note left over from an earlier choice when the new category's
                        // note is null or whitespace only.
                        if (category.note.isNullOrBlank()) {
                            fragment.requireView().findViewById<TextView>(R.id.issue_write_note).text = ""
                        }
                        (fragment.viewModel as PeldaRelViewModel).categoryInput.value = category
                    }
                })
                // This callback reports the picker's changing list to categoriesInput, which is
                // separate from the single final choice stored in categoryInput.
                categoryFragment.setCallback(object : IssueCategoryFragment.SelectionCallback {
                    override fun onSelectionChanged(categories: List<IssueCategory>) {
                        (fragment.viewModel as PeldaRelViewModel).categoriesInput.value = categories
                    }
                })
                categoryFragment.show(fragment.childFragmentManager, "pick_category_dialog_fragment")
            }

            // Passes the event on to the field so its normal touch handling still runs; the event
            // counts as consumed when there is no view.
            return view?.onTouchEvent(event) ?: true
        }

        private fun bindCompany(
            peldaRelActivity: CategorySelectFragment,
            company: FullCompany?
        ) {
            // A null company leaves the header views and the click listener exactly as they were.
            if (company != null) {
                val nameView = peldaRelActivity.requireView().findViewById<TextView>(R.id.issue_write_account_name)
                nameView.text = StringUtils.fromHtml(company.name)
                val streetView = peldaRelActivity.requireView().findViewById<TextView>(R.id.issue_write_account_address)
                streetView.text = StringUtils.fromHtml(company.addressLine)
                val context = peldaRelActivity.requireContext()
                val companyLogo = peldaRelActivity.requireView().findViewById<ImageView>(R.id.company_logo)
                Profile.setCompanyImage(
                    context,
                    company,
                    companyLogo,
                    Profile.Size.MEDIUM
                )
                // Pressing the company header opens that company's page.
                peldaRelActivity.requireView().findViewById<RelativeLayout>(R.id.active_company_account).setOnClickListener { view ->
                    openCompanyPage(
                        peldaRelActivity,
                        company,
                        view
                    )
                }
            }
        }

        private fun openCompanyPage(
            peldaRelActivity: CategorySelectFragment,
            company: FullCompany,
            view: View?
        ) {
            // CompanyActivity receives the company id in the "activeCompanyID" extra.
            val intent = Intent(peldaRelActivity.requireContext(), CompanyActivity::class.java)
            intent.putExtra("activeCompanyID", company.id)
            peldaRelActivity.startActivity(intent)
        }

        private fun bindServicePolicy(
            fragment: CategorySelectFragment,
            resource: Resource<*>?
        ) {
            if (resource != null) {
                // The data is cast to Service; a resource with no data yet (for example while
                // loading) binds nothing.
                val service = resource.data as Service?
                if (service != null) {
                    // The cast throws if the service config is any other type than
                    // IssueReportingConfig.
                    val config = service.config as IssueReportingConfig
                    // A null noteReportIssue still gives a usable value here, because the isBlank
                    // check below is called on the result directly.
                    val policy = StringUtils.trimTrailingWhitespace(
                        config.noteReportIssue?.let { StringUtils.fromHtml(it) }
                    )
                    fragment.requireView().findViewById<ExpandableTextView>(R.id.issue_write_policy).setText(policy)
                    // The accepted flag lives in the view model, so once the dialog is dismissed
                    // it is not shown again on later service emissions or view recreation while
                    // the same view model instance is kept.
                    if (!policy.isBlank() && !(fragment.viewModel as PeldaRelViewModel).policyAccepted) {
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setMessage(policy)
                            .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int -> }
                            .setOnDismissListener { dialogInterface: DialogInterface -> acceptPolicy(fragment, dialogInterface) }
                            .show()
                    }
                }
            }
        }

        /**
         * Marks the policy as accepted so that the policy dialog is not shown again.
         */
        private fun acceptPolicy(fragment: CategorySelectFragment, di: DialogInterface) {
            (fragment.viewModel as PeldaRelViewModel).policyAccepted = true
        }

        /**
         * Factory used to create this step.
         */
        fun create() = CategorySelectFragment()
    }
}
