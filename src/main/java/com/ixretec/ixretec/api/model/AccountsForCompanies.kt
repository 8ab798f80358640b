package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The accounts a quick list reaches within one company.
 */
data class AccountsForCompanies(
    @SerializedName("company_id") val companyId: String? = null,
    val accounts: List<Account> = emptyList()
) : Serializable
