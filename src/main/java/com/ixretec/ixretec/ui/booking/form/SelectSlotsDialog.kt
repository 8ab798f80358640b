/*
 * A full-screen dialog for picking booking slots page by page, reading and writing state kept in a
 * CreateBookingViewModel owned by the fragment two levels up. Taps on slots go to
 * updatePeriodRange, the paging buttons and a date picker move the page, and the reset button
 * clears the range. Observers on the slot form, selection and scheme redraw the selection text,
 * the adapter's highlights, the paging controls and the min/max limits. After rows are inserted,
 * an adapter data observer scrolls a relevant slot into view.
 */
package com.ixretec.ixretec.ui.booking.form

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.mvp.Resource
import com.chainelsbv.ixretec.diskuss.R
import databinding.DialogSelectSlotsBinding
import dates.DateFormatUtils
import java.util.Calendar
import java.util.Date
import app.ui.view.hide
import app.ui.view.show
import app.dialog.FullScreenDialogFragment

class SelectSlotsDialog : FullScreenDialogFragment<DialogSelectSlotsBinding>() {

    override fun getMenuResId(): Int? = R.menu.menu_targeting

    // Shared with the grandparent fragment
    val viewModel: CreateBookingViewModel by viewModels(ownerProducer = {
        requireParentFragment().requireParentFragment()
    }, factoryProducer = {
        requireParentFragment().requireParentFragment().defaultViewModelProviderFactory
    })

    /**
     * Built in onCreate so it exists before onViewCreated attaches it to the list; reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var slotAdapter: BookingSlotAdapter

    override fun getTitleRes(): Int = R.string.select

    override fun createContentView(parent: ViewGroup): DialogSelectSlotsBinding {
        return DialogSelectSlotsBinding.inflate(layoutInflater, parent, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Each tapped slot goes only to the view model; the adapter's highlight ids come back
        // through the slot form observer, not from the tap itself.
        slotAdapter = BookingSlotAdapter(context) { slot ->
            viewModel.updatePeriodRange(slot)
        }
    }

    /**
     * Returns true for every item, so all clicks count as handled, but only the done item closes
     * the dialog.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_targeting_done -> {
                dialog?.dismiss()
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.slotsList.adapter = slotAdapter

        binding.previousButton.setOnClickListener {
            viewModel.previousPage()
        }

        binding.nextButton.setOnClickListener {
            viewModel.nextPage()
        }

        binding.dateButton.setOnClickListener {
            val cal = Calendar.getInstance()
            val currentDate = viewModel.getSlotForm().value?.data?.paging?.current
            // paging.current is in seconds, so a value of 86400 becomes 86400000 ms; the picker
            // opens on today when the form or its paging has not loaded.
            cal.timeInMillis = currentDate?.times(1000L) ?: System.currentTimeMillis()
            DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    val date = DateFormatUtils.createDate(year, month, dayOfMonth)
                    viewModel.setPageFromDate(date)
                },
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        binding.resetButton.setOnClickListener {
            viewModel.clearPeriodRange()
        }

        viewModel.getSlotForm().observe(viewLifecycleOwner) { resource ->
            val form = resource.data
            // The data can be null while the form loads; then only the loading-state block below
            // runs.
            if (form != null) {
                val startDate = form.selection.date
                var selectionText = startDate
                val endDate = form.selection.duration
                // The duration is added in brackets only when present, so a date "D" with duration
                // "2h" reads "D (2h)".
                if (!endDate.isNullOrEmpty()) {
                    selectionText += " ($endDate)"
                }
                binding.selectionText.text = selectionText
                // The start key marks the selected slot and the end key marks the highlighted one.
                slotAdapter.selectedPeriodId = form.selection.startPeriodKey
                slotAdapter.highlightedPeriodId = form.selection.endPeriodKey
                slotAdapter.submitList(form.slots)
                binding.dateButton.text = DateFormatUtils.getFormatter("dd-MM-yyyy")
                    .format(Date(form.paging.current * 1000L))
            }

            // While the status is LOADING, the paging and date controls stay disabled, so no new
            // page can be requested until the load finishes.
            if (resource.status == Resource.Status.LOADING) {
                binding.shimmerLayout.show()
                binding.loadingOverlay.show()
                binding.nextButton.isEnabled = false
                binding.previousButton.isEnabled = false
                binding.dateButton.isEnabled = false
            } else {
                binding.shimmerLayout.hide()
                binding.loadingOverlay.hide()
                binding.nextButton.isEnabled = true
                binding.previousButton.isEnabled = true
                binding.dateButton.isEnabled = true
            }
        }

        viewModel.getSelection().observe(viewLifecycleOwner) { selection ->
            val empty = selection?.selectedPeriods.isNullOrEmpty()
            if (empty) {
                binding.resetButton.hide()
            } else {
                binding.resetButton.show()
            }
        }

        viewModel.getScheme().observe(viewLifecycleOwner) { scheme ->
            var limitsText = resources.getQuantityString(
                R.plurals.min_slots,
                scheme.minSlots,
                scheme.minSlots
            )
            // The maximum is optional; without it only the minimum text is shown, and with it the
            // two texts are joined by " - ".
            scheme.maxSlots?.let { maxSlots ->
                limitsText += " - "
                limitsText += resources.getQuantityString(
                    R.plurals.max_slots,
                    maxSlots,
                    maxSlots
                )
            }
            binding.limitsText.text = limitsText
        }

        // After new slots arrive, scroll the selected, ongoing or first available slot into view
        slotAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Target order: the selected slot first, then the slot ongoing at the view model's
                // date, then the first available one.
                var index = slotAdapter.findSelectedIndex()
                if (index == -1) {
                    val date = viewModel.getDate()
                    index = if (date == null) -1 else slotAdapter.findOngoingIndex(date)
                }
                if (index == -1) {
                    index = slotAdapter.findFirstAvailableIndex()
                }
                val layoutManager = binding.slotsList.layoutManager as LinearLayoutManager
                val last = layoutManager.findLastCompletelyVisibleItemPosition()
                val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                // If no item is fully visible, both positions are -1, so any found index is
                // greater than last and the list scrolls.
                if (index != -1 && (index < first || index > last)) {
                    binding.slotsList.scrollToPosition(index)
                }
            }
        })
    }

    companion object Factory {
        /**
         * Returns a new dialog with no arguments, since all of its state comes from the shared
         * view model.
         */
        fun create(): SelectSlotsDialog {
            return SelectSlotsDialog()
        }
    }
}
