package com.ixretec.ixretec.api.model

/**
 * A company or household found by a member search, as stored in the search_companies table.
 */
class CompanySearchResult(
    val score: Float = 0F,
    val indexInResponse: Int = 0,
    val communityId: String? = null,
    val company: Company = Company()
)
