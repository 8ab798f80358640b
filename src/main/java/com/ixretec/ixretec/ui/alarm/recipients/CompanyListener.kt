/*
 * Callbacks from a company row: the checkbox reports add or remove, and a tap on the row reports
 * onItemClick.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import com.ixretec.ixretec.api.model.Company

/**
 * Receives the actions on a company of the recipient lists.
 */
interface CompanyListener {
    fun onAddCompany(item: Company)

    fun onRemoveCompany(item: Company)

    fun onItemClick(item: Company)
}
