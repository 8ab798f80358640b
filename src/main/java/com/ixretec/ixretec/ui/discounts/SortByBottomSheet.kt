/*
 * Shows a bottom sheet for choosing how discounts are sorted. On opening, it reads the current
 * sort from the view model shared across the discounts navigation graph and preselects the
 * matching option. A change of selection writes the new sort back to that view model, logs an
 * analytics event and closes the sheet.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.api.model.Discount
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.SortByBottomSheetBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SortByBottomSheet : HiltSortByBottomSheetBase() {
    private var _binding: SortByBottomSheetBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    // Shared with the other screens of the discounts navigation graph
    private val viewModel by navGraphViewModels<DiscountsViewModel>(R.id.nav_discounts) { defaultViewModelProviderFactory }

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SortByBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Clearing the binding keeps the fragment from holding views after its view is destroyed.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Any sort other than these two leaves no option checked.
            when (viewModel.sortFlow.value) {
                Discount.Sort.NEWEST -> binding.sortGroup.check(R.id.sort_date)
                Discount.Sort.MEMBER -> binding.sortGroup.check(R.id.sort_name)
                else -> {}
            }
        }

        binding.sortGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.sort_date) {
                viewModel.setSort(Discount.Sort.NEWEST)
            }

            if (checkedId == R.id.sort_name) {
                viewModel.setSort(Discount.Sort.MEMBER)
            }

            // The logged value is read after setSort, so it is the newly chosen sort; an unmatched
            // id logs the unchanged sort and still closes the sheet.
            analytics.logEvent("discounts_change_sort", bundleOf("sort" to viewModel.sortFlow.value))
            findNavController().navigateUp()
        }
    }
}
