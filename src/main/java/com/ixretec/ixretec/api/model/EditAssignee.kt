package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * One assignee in an assignee update ([CalbeNix]): the account and the company it acts for.
 */
class EditAssignee(
    @SerializedName("account_id") val accountId: String = "",
    @SerializedName("company_id") val companyId: String? = null
)
