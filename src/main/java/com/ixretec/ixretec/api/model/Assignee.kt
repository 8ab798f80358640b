package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Someone an issue is assigned to: an account acting for a company.
 */
class Assignee(
    val account: Account = Account(),
    val company: Company = Company()
) : Serializable
