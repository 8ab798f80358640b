/*
 * Edits the issue filters in a dialog that works on a draft. IssueFilterViewModel, scoped to this
 * dialog, holds the draft: it is seeded from the parent's IssueReportingViewModel on first
 * creation, and each checkbox and category pick updates it at once, while the search text is read
 * only when Apply is pressed. Apply copies the draft into the parent's view model and stores it;
 * Reset empties both and removes the stored copy; Cancel leaves the parent's filters as they were.
 */
package issuefilter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.ui.issuereporting.IssueReportingViewModel
import com.ixretec.ixretec.ui.issuereporting.filter.IssueFilterViewModel
import com.ixretec.ixretec.util.IssueStatusColors
import lanlaria.IssueCategoryFragment
import preferences.PreferenceStore

/**
 * The filters of the issue lists: status, category, assigned to me, reported by me and a search
 * text. Shown by IssueReportingFragment over its tabs; applying sets the filters of the shared
 * IssueReportingViewModel and stores them as "issues.filters", where the lists read them back.
 */
class FilterDialogFragment : DialogFragment() {

    /**
     * Scoped to this dialog, so the draft survives rotation but starts afresh each time the dialog
     * is newly shown; it is built by the activity's factory.
     */
    private val filterViewModel: IssueFilterViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * The parent fragment's view model, so this dialog must be shown through the child fragment
     * manager of the fragment whose filters it edits.
     */
    private val issueViewModel: IssueReportingViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only on first creation: after rotation the draft already holds the edits made so far,
        // and the applied filters must not overwrite them.
        if (savedInstanceState == null) {
            filterViewModel.setFilters(issueViewModel.filters.value)
        }
        // Passed on every creation, including after rotation; null when the parent has no loaded
        // service.
        filterViewModel.setService(issueViewModel.service.value?.data)

        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_issue_filter, null)
        // The views are filled from the draft, so after rotation the checkboxes show the edits
        // made so far.
        bindFilters(view, filterViewModel.getFilters().value ?: IssueFilters())

        // Each button closes the dialog after its handler runs; Cancel has no handler, so closing
        // is its only effect.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.filter)
            .setView(view)
            .setPositiveButton(R.string.apply) { _, _ -> applyFilters(view) }
            .setNeutralButton(R.string.reset) { _, _ -> resetFilters() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun bindFilters(view: View, filters: IssueFilters) {
        val statusOptions = view.findViewById<LinearLayout>(R.id.filter_status_options)
        // One checkbox for each status value, in declaration order; each change goes straight into
        // the draft.
        IssueStatus.values().forEach { status ->
            val checkBox = CheckBox(requireContext())
            checkBox.text = IssueStatusColors.issueStatusText(requireContext(), status)
            checkBox.isChecked = filters.status.contains(status)
            checkBox.setOnCheckedChangeListener { _, checked -> filterViewModel.toggleStatus(status, checked) }
            statusOptions.addView(checkBox)
        }

        val categoryView = view.findViewById<TextView>(R.id.filter_category)
        // Null categories leave the field empty; several categories show as their names joined by
        // ", ".
        categoryView.text = filters.categories?.joinToString(", ") { it.name }
        categoryView.setOnClickListener { pickCategory(categoryView) }

        val account = issueViewModel.account.value
        val assignedToMe = view.findViewById<CheckBox>(R.id.filter_assigned_to_me)
        val reportedByMe = view.findViewById<CheckBox>(R.id.filter_reported_by_me)
        // Both filters match on the account's id, so without an account they are hidden and stay
        // unset.
        if (account != null) {
            assignedToMe.isChecked = filters.assigneeAccount.contains(account.id)
            reportedByMe.isChecked = filters.reportedByAccount.contains(account.id)
            assignedToMe.setOnCheckedChangeListener { _, checked -> filterViewModel.toggleAssigneeAccount(account, checked) }
            reportedByMe.setOnCheckedChangeListener { _, checked -> filterViewModel.toggleReportedByAccount(account, checked) }
        } else {
            assignedToMe.visibility = View.GONE
            reportedByMe.visibility = View.GONE
        }

        // editText!! needs the layout to contain an EditText.
        view.findViewById<TextInputLayout>(R.id.filter_search).editText!!.setText(filters.searchText)
    }

    private fun pickCategory(categoryView: TextView) {
        // The draft's current categories are passed in, so the picker opens with them marked.
        val selected = filterViewModel.getFilters().value?.categories.orEmpty().toSet()
        val categoryFragment = IssueCategoryFragment.newInstance(true, selected)
        categoryFragment.setListener(object : IssueCategoryFragment.CategoryListener {
            override fun onCategorySelected(category: IssueCategory) {
                // A picked category goes into the draft and the picker closes.
                filterViewModel.setCategory(category)
                categoryView.text = category.name
                categoryFragment.dismiss()
            }

            override fun onCategoryDeselected(category: IssueCategory) {
                filterViewModel.clearFilters()
                categoryView.text = null
            }
        })
        categoryFragment.show(childFragmentManager, "filter_category")
    }

    private fun applyFilters(view: View) {
        // Read only here and not on each keystroke; blank text becomes null, so whitespace alone
        // filters nothing.
        val searchText = view.findViewById<TextInputLayout>(R.id.filter_search).editText!!.text.toString()
        filterViewModel.setSearchText(searchText.ifBlank { null })
        val filters = filterViewModel.getFilters().value ?: IssueFilters()
        issueViewModel.setFilters(filters)
        // Stored under "issues.filters" so the lists read the same filters back later.
        PreferenceStore.put(requireContext(), "issues.filters", filters)
    }

    private fun resetFilters() {
        // The draft, the shared filters and the stored copy are all cleared, so nothing restores
        // the old filters.
        filterViewModel.resetFilters()
        issueViewModel.setFilters(IssueFilters())
        PreferenceStore.remove(requireContext(), "issues.filters")
    }

    companion object {
        fun create(): FilterDialogFragment {
            return FilterDialogFragment()
        }
    }
}
