/*
 * Binds one company row and wires its checkbox and row taps to the CompanyListener.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableContactViewBinding
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

/**
 * A company row with a checkbox that is checked when the company is a recipient; checking or
 * unchecking it adds or removes the company through the listener.
 */
class CompanyViewHolder(
    private val binding: CheckableContactViewBinding,
    private val listener: CompanyListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(company: Company, isRecipient: Boolean) {
        binding.textViewName.text = HtmlUtils.fromHtml(company.name)
        binding.textViewBranche.text = HtmlUtils.fromHtml(company.addressLine)
        Profile.setCompanyImage(itemView.context, company, binding.imageViewContact, Profile.Size.SMALL)
        // The old listener is removed first so that setting isChecked on a recycled row doesn't
        // fire add or remove for the previous or the new company.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = isRecipient
        // Installed after the state is set, so only user toggles reach the listener; the lambda
        // captures this bind's company.
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) listener.onAddCompany(company) else listener.onRemoveCompany(company)
        }
        binding.root.setOnClickListener { listener.onItemClick(company) }
    }
}
