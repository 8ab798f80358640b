package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A request by a new account to join a company (toCompany) in a community (toCommunity).
 */
class SignupRequest(
    val id: String = "",
    val status: SignupRequestStatus = SignupRequestStatus.AWAITING_EMAIL_CONFIRM,
    @SerializedName("to_company") val toCompany: Company = Company(),
    @SerializedName("to_community") val toCommunity: Company = Company(),
    val account: Account? = null
) : Serializable
