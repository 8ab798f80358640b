/*
 * Binds each report to a card and gates clicks on one adapter-wide loading flag. setLoading
 * rebinds every card, so both the enabled state and the click guard pick up the new value. onClick
 * receives the report bound to the tapped card.
 */
package com.ixretec.ixretec.ui.turnover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import app.ui.binding.TurnoverCardHistoryBinding
import app.ui.view.hide
import app.ui.view.show
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.ThemeUtils

/**
 * The latest reports of the home screen, one card each: a filled-in report shows its period and
 * the first turnover field it answered, a missed one shows that its deadline expired. While
 * loading, the cards ignore clicks.
 */
class HistoryAdapter(
    context: Context,
    private val onClick: (TurnoverReport) -> Unit
) : BaseContentAdapter<TurnoverReport, HistoryAdapter.HistoryViewHolder>(context) {

    private var loading = false

    /**
     * notifyDataSetChanged is used because the flag affects every visible card, not a single
     * position.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(TurnoverCardHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class HistoryViewHolder(private val binding: TurnoverCardHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(report: TurnoverReport) {
            binding.fieldName.text = report.period.nameMedium
            // Only the first answer is shown. A null or empty answer list leaves the value text
            // empty and clears the icon.
            val answer = report.turnoverFieldAnswers?.firstOrNull()
            binding.fieldValue.text = answer?.answer?.formattedValue
            val field = report.scheme.getTurnoverField(answer?.questionId)
            if (field != null) {
                binding.fieldIcon.setImageResource(field.getIconRes(context))
            } else {
                // Clearing the icon keeps a recycled card from still showing the previous report's
                // icon.
                binding.fieldIcon.setImageDrawable(null)
            }
            if (report.status == TurnoverReport.Status.FILLED_IN) {
                binding.filledInGroup.show()
                binding.expiredText.hide()
                binding.statusBar.setColorFilter(ThemeUtils.resolveColor(context, R.attr.colorPositive))
            } else {
                // Every status other than FILLED_IN is shown as an expired deadline.
                binding.expiredText.show()
                binding.expiredText.text = context.getString(R.string.deadline_expired)
                binding.statusBar.setColorFilter(ThemeUtils.resolveColor(context, R.attr.colorNegative))
            }
            binding.root.isEnabled = !loading
            // The flag is read when the click happens, not when the card was bound, so a click
            // during loading is dropped even before the rebind reaches this card.
            binding.root.setOnClickListener { if (!loading) onClick(report) }
        }
    }
}
