/*
 * Shows a summary of the current targeting selection from the activity-scoped targeting view
 * model: the matched group, an including line and an excluding sentence. The excluding sentence is
 * hidden when it is blank. A button opens the recipients tab dialog as a child of this fragment.
 */
package app.targeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import app.ui.binding.TargetingSummaryBinding
import app.ui.view.hide
import app.ui.view.show

/**
 * Fragment encapsulating the targeting selection summary.
 */
class RecipientsFragment : BaseTargetingFragment() {
    private var _binding: TargetingSummaryBinding? = null
    /**
     * Non-null access to the binding. It is only valid after onCreateView has set it; before that,
     * the assertion throws.
     */
    private val binding get() = _binding!!

    // ViewModel shared across the hosting activity
    private val viewModel: TargetingViewModel by activityViewModels()

    private fun updateGroup(quickList: QuickList?) {
        // A null query result leaves the group already on screen unchanged.
        quickList?.let {
            binding.summaryLine.group = it
        }
    }

    private fun updateTitle(text: CharSequence?) {
        binding.queryResultIncluding.text = text
    }

    private fun updateSentence(text: CharSequence) = with(binding.queryResultExcluding) {
        // A blank sentence, empty or only whitespace, hides the view instead of showing empty
        // text.
        if (text.isBlank()) {
            hide()
        } else {
            show()
            this.text = text
        }
    }

    /**
     * Shown with childFragmentManager, so the dialog belongs to this fragment; the clicked view is
     * unused.
     */
    private fun openRecipients(view: View) {
        TargetingTabsFragment()
                .show(childFragmentManager, "recipients")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TargetingSummaryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.summaryLine.onlyShowGroup = true

        viewModel.queryResult.observe(viewLifecycleOwner) { quickList -> updateGroup(quickList) }
        viewModel.includeSummary.observe(viewLifecycleOwner, ::updateTitle)
        viewModel.excludeSummary.observe(viewLifecycleOwner, ::updateSentence)

        binding.showRecipientsButton.setOnClickListener { view -> openRecipients(view) }
    }
}
