/*
 * Bottom sheet that lists each turnover field of a report next to its change from the previous
 * period, and shows the report's deadline while it has not passed. The report travels in the
 * fragment arguments: newInstance stores it, onCreate reads it back, and onViewCreated builds the
 * rows from it. The sheet must therefore be created through newInstance before it is shown.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.TurnoverDeltaRowBinding
import app.ui.binding.TurnoverDeltaSheetBinding
import app.ui.view.hide

/**
 * Shows the turnover changes compared to the previous period.
 */
class TurnoverDeltaSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreate from the arguments and read in onViewCreated, so it has to be present before
     * the view is built.
     */
    private lateinit var report: TurnoverReport

    /*
     * Views
     */

    private var _binding: TurnoverDeltaSheetBinding? = null
    /**
     * Non-null view of _binding, usable only after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    /*
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads back the value that newInstance put under ARG_REPORT.
            report = it.getSerializable(ARG_REPORT) as TurnoverReport
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TurnoverDeltaSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * Configure views
         */
        binding.apply {
            // Starts from an empty container, so only the rows added below are shown.
            deltaRows.removeAllViews()
            // A null delta list counts as empty, and only deltas that have a previous period get a
            // row. For example, three deltas where one has no previous period give two rows.
            val turnoverDeltasWithDelta = report.turnoverDeltas
                .orEmpty()
                .filter { it.previousPeriod != null }
            // With no rows to show, line1 and line2 are hidden as well.
            if (turnoverDeltasWithDelta.isEmpty()) {
                line1.hide()
                line2.hide()
            }
            turnoverDeltasWithDelta.forEach {
                // Inflated without a parent; the row is attached to deltaRows at the end of the
                // loop.
                val row = TurnoverDeltaRowBinding.inflate(layoutInflater)
                val turnoverField = report.scheme.getTurnoverField(it.turnoverFieldId)
                // The filter above guarantees the previous period is non-null, and each delta's
                // field id must resolve in the report's scheme.
                row.fieldText.text = TurnoverDeadlineLine.formatField(requireContext(), turnoverField!!, it.previousPeriod!!)
                row.deltaText.text = TurnoverDeadlineLine.formatDelta(requireContext(), it.previousPeriod)
                deltaRows.addView(row.root)
            }
            // The deadline text appears only while the deadline is still ahead; otherwise the view
            // is hidden.
            if (!report.isDeadlinePassed) {
                deadlineText.text = TurnoverDeadlineLine.formatDeadline(
                    requireContext(),
                    report.deadline,
                    report.status,
                    TurnoverDeadlineLine.Size.NOTE
                )
            } else {
                deadlineText.hide()
            }
            closeButton.setOnClickListener(::onCloseClicked)
        }
    }

    /*
     * Click handlers
     */

    private fun onCloseClicked(view: View) {
        // Does nothing when the fragment has no dialog.
        dialog?.dismiss()
    }

    /*
     * Companion
     */

    companion object Factory {
        private const val ARG_REPORT = "report"

        /**
         * Puts the report into the arguments that onCreate reads back.
         */
        fun newInstance(report: TurnoverReport) = TurnoverDeltaSheet().apply {
            arguments = bundleOf(ARG_REPORT to report)
        }
    }
}
