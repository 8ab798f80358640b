/*
 * Bottom sheet for choosing which bookable categories of a service filter the booking list. It
 * shares BookingViewModel with the other destinations of the nav_booking graph, so it reads the
 * current filter from that model and writes the choice back to it. The adapter is created with the
 * dialog, then wired in onViewCreated: it is seeded with the current filter categories and fed the
 * categories of navArgs.serviceId. Apply stores the selection, logs an analytics event and
 * navigates up. The view binding exists only between onCreateView and onDestroyView.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.ui.booking.BookingViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.BookingBottomsheetCategoriesBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FilterCategorySelectBottomSheet : BottomSheetDialogFragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold views it no longer shows. getBinding
     * throws if used outside onCreateView to onDestroyView.
     */
    private var binding: BookingBottomsheetCategoriesBinding? = null
    private val getBinding get() = binding!!

    /**
     * Set in onCreateDialog, which a dialog fragment runs before onCreateView and onViewCreated,
     * so it is ready when the list is wired.
     */
    private lateinit var adapter: BookableCategoryAdapter

    /**
     * Scoped to the nav_booking back stack entry, so this sheet and the booking screens share one
     * instance and one filter state.
     */
    private val viewModel: BookingViewModel by hiltNavGraphViewModels(R.id.nav_booking)
    private val navArgs: FilterCategorySelectBottomSheetArgs by navArgs()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireContext()

        adapter = BookableCategoryAdapter(context, mutableSetOf())

        dialog.setOnShowListener { dialogInterface -> onShowDialog(dialog, dialogInterface) }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BookingBottomsheetCategoriesBinding.inflate(inflater, container, false)

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getBinding) {
            categoryList.layoutManager = LinearLayoutManager(requireContext())
            categoryList.adapter = adapter

            // A new mutable copy of the current categories, so selection changes stay local until
            // Apply. Without a filter or categories, the selection starts empty.
            adapter.selectedCategories = viewModel.filters
                    .value
                    ?.categories
                    ?.toMutableSet()
                    ?: mutableSetOf()

            // Tied to viewLifecycleOwner, so updates stop at onDestroyView. Each emitted list
            // replaces the adapter's contents.
            viewModel.getCategories(navArgs.serviceId)
                    .observe(viewLifecycleOwner) { submitCategories(adapter, it) }

            applyButton.setOnClickListener { onApplyClicked(adapter, it) }
        }
    }

    // Opens the sheet fully expanded and skips the collapsed state.
    private fun onShowDialog(dialog: Dialog, dialogInterface: DialogInterface) {
        // design_bottom_sheet is the Material container around the content, and
        // BottomSheetBehavior.from needs that view. It is looked up in the show listener, once the
        // dialog is showing.
        val design = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        with(BottomSheetBehavior.from(design)) {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    /**
     * The selected set is passed on as a list. The event is logged without parameters, and
     * navigateUp closes the sheet.
     */
    private fun onApplyClicked(adapter: BookableCategoryAdapter, it: View) {
        with(viewModel) {
            updateCategories(adapter.selectedCategories.toList())
        }
        analytics.logEvent("bookables_filter_category", null)

        findNavController().navigateUp()
    }

    private fun submitCategories(adapter: BookableCategoryAdapter, categories: List<BookableCategory>) {
        adapter.submitList(categories)
    }
}
