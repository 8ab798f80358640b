package com.ixretec.ixretec.api.model

/**
 * An account found by a member search, as stored in the search_accounts table.
 */
class AccountSearchResult(
    val score: Float = 0F,
    val indexInResponse: Int = 0,
    val communityId: String? = null,
    val account: Account = Account()
)
