package com.ixretec.ixretec.api.model

/**
 * The accounts allowed to report turnover for a company, and how many there are in total (count
 * may exceed the accounts listed).
 */
class TurnoverReporters(
    val accounts: List<MemberAccount> = emptyList(),
    val count: Int = 0
)
