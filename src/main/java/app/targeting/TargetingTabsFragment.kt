/*
 * A dialog that shows the current group summary and a tabbed pager for the query result's quick
 * list, both fed by the activity-scoped targeting view model. Each queryResult value updates the
 * summary line. The first non-null value that arrives while the pager has no adapter builds the
 * pager adapter. It also attaches a tab mediator that takes each position's title from
 * QuickListFragment.
 */
package app.targeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TargetingRecipientsBinding
import ui.quicklist.QuickListFragment

class TargetingTabsFragment : BaseDialogFragment() {
    private var _binding: TargetingRecipientsBinding? = null
    /**
     * Non-null access to the binding. It is only valid after onCreateView has set it; before that,
     * the assertion throws.
     */
    private val binding get() = _binding!!

    // ViewModel shared across the hosting activity
    private val viewModel: TargetingViewModel by activityViewModels()

    private fun updateGroup(quickList: QuickList?) {
        quickList?.let {
            binding.summaryLine.group = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TargetingRecipientsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.summaryLine.onlyShowGroup = true
        viewModel.queryResult.observe(viewLifecycleOwner) { quickList ->
            updateGroup(quickList)
            // The pager is built once, when queryResult first holds a value for this view.
            if (quickList != null && binding.pager.adapter == null) {
                // The adapter check stops later values from rebuilding the pager, so tabs stay
                // based on the first quick list received.
                binding.pager.adapter = QuickListPagerAdapter(this, quickList)

                TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                    tab.setText(QuickListFragment.tabTitleRes(viewModel.queryResult.value!!, position))
                }.attach()
            }
        }
    }

}
