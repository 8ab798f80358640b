/*
 * Binds open reports to cards whose buttons depend on the report's deadline and on two
 * adapter-wide flags, loading and contactAvailable. Either setter rebinds every card, so a change
 * also reaches cards already on screen. Both report buttons call onReportClick and the contact
 * button calls onContactClick, each with the bound report.
 */
package com.ixretec.ixretec.ui.turnover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import app.ui.binding.TurnoverCardBinding
import app.ui.view.hide
import app.ui.view.show
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine

/**
 * The cards of the reports still to be filled in. Layout 0 is the home screen's horizontal row,
 * where a card takes most of the width; any other layout is a full-width list. An open report
 * offers "report"; one past its deadline offers "report" as a secondary action and, when the
 * service has a contact, "contact". The items are the open reports the DAO loads.
 */
class OpenReportsAdapter(
    context: Context,
    private val layout: Int,
    private val listener: OpenReportListener
) : BaseContentAdapter<TurnoverReport, OpenReportsAdapter.OpenReportViewHolder>(context) {

    interface OpenReportListener {
        fun onReportClick(report: OpenTurnoverReport)

        fun onContactClick(report: OpenTurnoverReport)
    }

    private var loading = false
    /**
     * Set through setEmpty. It applies to all cards at once, not to each report separately.
     */
    private var contactAvailable = false

    /**
     * While loading, the card buttons are disabled.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    /**
     * Whether the service has a contact for missed deadlines, which shows the contact button.
     */
    fun setEmpty(contactAvailable: Boolean) {
        this.contactAvailable = contactAvailable
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenReportViewHolder {
        val binding = TurnoverCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // For example, a row 1000 px wide gives cards 850 px wide, so part of the next card stays
        // in view.
        if (layout == 0) {
            binding.root.layoutParams.width = (parent.width * 0.85f).toInt()
        }
        return OpenReportViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OpenReportViewHolder, position: Int) {
        // Every item must be an OpenTurnoverReport. Any other TurnoverReport type makes this cast
        // throw ClassCastException.
        holder.bind(getItem(position) as OpenTurnoverReport)
    }

    inner class OpenReportViewHolder(private val binding: TurnoverCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(report: OpenTurnoverReport) {
            // The scheme name is rendered as HTML, so any markup in it shows as styling rather
            // than as tags.
            binding.title.text = HtmlUtils.fromHtml(report.scheme.name)
            binding.subTitle.text = report.period.nameMedium
            binding.text.text = report.period.nameLong
            if (report.isDeadlinePassed) {
                binding.status.text = context.getString(R.string.deadline_expired)
                // Each branch sets all three buttons, so a recycled card never keeps the buttons
                // of the report it showed before.
                binding.reportPrimaryButton.hide()
                binding.reportLinedButton.show()
                if (contactAvailable) binding.contactButton.show() else binding.contactButton.hide()
            } else {
                binding.status.text = TurnoverDeadlineLine.formatDeadline(
                    context, report.deadline, report.status, TurnoverDeadlineLine.Size.SHORT
                )
                binding.reportPrimaryButton.show()
                binding.reportLinedButton.hide()
                binding.contactButton.hide()
            }
            // A disabled button delivers no clicks, so the listeners below need no loading check
            // of their own.
            binding.reportPrimaryButton.isEnabled = !loading
            binding.reportLinedButton.isEnabled = !loading
            binding.contactButton.isEnabled = !loading
            binding.reportPrimaryButton.setOnClickListener { listener.onReportClick(report) }
            binding.reportLinedButton.setOnClickListener { listener.onReportClick(report) }
            binding.contactButton.setOnClickListener { listener.onContactClick(report) }
        }
    }
}
