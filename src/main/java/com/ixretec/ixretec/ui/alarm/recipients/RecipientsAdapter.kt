/*
 * Lists the current recipient companies through BaseContentAdapter and reuses CompanyViewHolder,
 * so its rows act as they do in the paged list.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.contacts.BaseContentAdapter
import app.ui.binding.CheckableContactViewBinding
import com.ixretec.ixretec.api.model.Company

/**
 * A list of alarm recipients, each shown checked.
 */
class RecipientsAdapter(
    context: Context,
    private val listener: CompanyListener
) : BaseContentAdapter<Company, CompanyViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder =
        CompanyViewHolder(CheckableContactViewBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        // Every row here is a recipient, so its checkbox is bound checked, and unchecking it calls
        // onRemoveCompany.
        holder.bind(getItem(position), true)
    }
}
