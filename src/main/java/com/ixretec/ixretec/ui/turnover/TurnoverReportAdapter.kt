/*
 * Paged list adapter that draws turnover reports as cards, each with short and medium period
 * names, a scheme name, a status line and one inflated row per visible answer. Each bind rebuilds
 * the answer rows from scratch because holders are recycled. A report with MISSED_DEADLINE status
 * gets an unselected card and an expired label and no rows. Any other report gets a selected card,
 * an optional deadline line, and rows with an icon, a value and a delta. DIFF_CALLBACK lets the
 * paging list compare reports by id and content, and a tap on a card goes to the constructor's
 * callback.
 */
package com.ixretec.ixretec.ui.turnover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTurnoverFieldBinding
import app.ui.binding.ItemTurnoverReportBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.chainelsbv.ixretec.diskuss.R
import androidx.paging.PagedListAdapter
import strings.nullToEmpty

class TurnoverReportAdapter(
    private val context: Context,
    private val onClickListener: (TurnoverReport) -> Unit
) : PagedListAdapter<TurnoverReport, TurnoverReportAdapter.TurnoverReportViewHolder> (DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TurnoverReportViewHolder {
        return TurnoverReportViewHolder(
            ItemTurnoverReportBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TurnoverReportViewHolder, position: Int) {
        // This relies on the item at this position being loaded: if getItem returns null, the !!
        // throws.
        val turnoverReport = getItem(position)!!

        holder.binding.periodNameShort.text = turnoverReport.period.nameShort.nullToEmpty()
        holder.binding.periodNameMedium.text = turnoverReport.period.nameMedium.nullToEmpty()
        holder.binding.schemeName.text = HtmlUtils.fromHtml(turnoverReport.scheme.name)
        // Clearing comes first because a recycled holder may still hold rows from another report,
        // and these would stay next to the new rows.
        holder.binding.fieldCards.removeAllViews()

        holder.binding.root.setOnClickListener {
            onClickListener(turnoverReport)
        }

        // For missed reports the ongoing line is hidden and no answer rows are added, so the card
        // shows only its header and the expired text.
        if (turnoverReport.status == TurnoverReport.Status.MISSED_DEADLINE) {
            holder.binding.card.isSelected = false
            holder.binding.deadlineExpired.show()
            holder.binding.periodOngoing.hide()
            holder.binding.deadlineExpired.text = context.getString(R.string.deadline_expired)
        } else {
            holder.binding.card.isSelected = true
            holder.binding.deadlineExpired.hide()
            // The ongoing line shows only while the deadline has not passed, formatted at MEDIUM
            // size with the report's status.
            if (turnoverReport.isDeadlinePassed) {
                holder.binding.periodOngoing.hide()
            } else {
                holder.binding.periodOngoing.show()
                holder.binding.periodOngoing.text = TurnoverDeadlineLine.formatDeadline(
                    context, turnoverReport.deadline, turnoverReport.status, TurnoverDeadlineLine.Size.MEDIUM
                )
            }

            turnoverReport.turnoverFieldAnswers?.let {
                // Only an amount that is exactly "0" is dropped: a null answer passes because null
                // != "0", and a string such as "0.00" still shows.
                val visibleAnswers = it.filter { moneyAnswer ->
                    //hide fields where answer was entered as 0
                    moneyAnswer.answer?.amount != "0"
                }

                //add all fields to the report item card
                for (answer in visibleAnswers) {
                    // The row is inflated with fieldCards as parent so it gets layout params, but
                    // it is not attached; addView at the end of the loop attaches it.
                    val binding = ItemTurnoverFieldBinding.inflate(
                        LayoutInflater.from(context),
                        holder.binding.fieldCards,
                        false
                    )

                    val field = turnoverReport.scheme.getTurnoverField(answer.questionId)

                    // If the scheme has no field for this question id, setImageDrawable is skipped
                    // and the icon stays as inflated.
                    if (field != null) {
                        binding.icon.setImageDrawable(context.getDrawable(field.getIconRes(context)))
                    }

                    binding.value.text = answer.answer?.formattedValue

                    val delta = turnoverReport.deltaOfQuestion(answer.questionId)
                    if (delta != null) {
                        // Delta text is set only when the report has a delta for the question and
                        // that delta has a previousPeriod value; otherwise the text stays as
                        // inflated.
                        delta.previousPeriod?.let { delta ->
                            binding.delta.text = TurnoverDeadlineLine.formatDelta(
                                context,
                                delta
                            )
                        }
                    }

                    holder.binding.fieldCards.addView(binding.root)
                }
            }
        }
    }

    class TurnoverReportViewHolder(val binding: ItemTurnoverReportBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * areItemsTheSame matches reports by id so that a moved or updated report keeps its
         * holder, and areContentsTheSame decides whether that holder must be bound again.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TurnoverReport> () {
            override fun areContentsTheSame(oldItem: TurnoverReport, newItem: TurnoverReport) = oldItem.areContentsEqual(newItem)
            override fun areItemsTheSame(oldItem: TurnoverReport, newItem: TurnoverReport) = oldItem.areIdsEqual(newItem)
        }
    }
}
