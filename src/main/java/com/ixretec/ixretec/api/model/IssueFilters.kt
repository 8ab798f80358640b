/*
 * Holds the chosen issue filters. Categories can arrive through three fields, and allCategoryIds
 * merges them without duplicates; both activeCount and toQueryMap read that merged list, so the
 * two always agree on categories. activeCount drives hasFilters. toQueryMap applies the same unset
 * rules to build the request parameters, and also adds the tab flags that activeCount leaves out.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.adapter.ProfileListItem

/**
 * The filters of the issue list. The id sets go to the API ([toQueryMap]); the item sets hold the
 * chosen profiles for display. [isClossed] and [myIssues] pick the list tab and are not counted
 * as filters.
 */
data class IssueFilters(
    val status: Set<IssueStatus> = emptySet(),
    val categoryId: String? = null,
    val categoryIds: List<String>? = null,
    val categories: List<IssueCategory>? = null,
    val issueNumber: String? = null,
    val assigneeAccount: Set<String> = emptySet(),
    val reportedByAccount: Set<String> = emptySet(),
    val reportedByAccountItems: Set<ProfileListItem> = emptySet(),
    val reportedByCompany: Set<String> = emptySet(),
    val reportedByCompanyItems: Set<ProfileListItem> = emptySet(),
    val createdAt: String? = null,
    val lastActivity: String? = null,
    val note: String? = null,
    val description: String? = null,
    val searchText: String? = null,
    val isClossed: Boolean? = null,
    val myIssues: Boolean = false
) {
    /**
     * The ids of every selected category, from whichever of the three category fields is set.
     */
    private val allCategoryIds: List<String>
        get() = (categoryIds.orEmpty() + listOfNotNull(categoryId) + categories.orEmpty().map { it.id }).distinct()

    /**
     * How many filters the user has set; the reporter filters (accounts and companies) count
     * once.
     */
    val activeCount: Int
        get() = listOf(
            status.isNotEmpty(),
            allCategoryIds.isNotEmpty(),
            !issueNumber.isNullOrEmpty(),
            assigneeAccount.isNotEmpty(),
            reportedByAccount.isNotEmpty() || reportedByCompany.isNotEmpty(),
            createdAt != null,
            lastActivity != null,
            !note.isNullOrBlank(),
            !description.isNullOrBlank(),
            !searchText.isNullOrBlank()
        ).count { it }

    /**
     * True when any filter is set. The tab flags isClossed and myIssues alone never make it true.
     */
    fun hasFilters(): Boolean = activeCount > 0

    /**
     * The query parameters for the issue list request; lists are sent comma separated and unset
     * filters are left out.
     */
    fun toQueryMap(): Map<String, String> {
        // Example: categoryIds [a], categoryId b and categories [a, c] give category=a,b,c,
        // because the merge keeps the first occurrence of each id.
        val map = mutableMapOf<String, String>()
        // Status values are joined through their toString.
        if (status.isNotEmpty()) map["status"] = status.joinToString(",")
        if (allCategoryIds.isNotEmpty()) map["category"] = allCategoryIds.joinToString(",")
        // Unlike the text fields below, an issue number that is blank but not empty is still sent.
        if (!issueNumber.isNullOrEmpty()) map["issue_number"] = issueNumber
        if (assigneeAccount.isNotEmpty()) map["assignee_account"] = assigneeAccount.joinToString(",")
        // Only the id sets are sent; the matching Items sets stay local for display.
        if (reportedByAccount.isNotEmpty()) map["reported_by_account"] = reportedByAccount.joinToString(",")
        if (reportedByCompany.isNotEmpty()) map["reported_by_company"] = reportedByCompany.joinToString(",")
        // The dates are passed on in whatever format the caller gave them.
        createdAt?.let { map["created_at"] = it }
        lastActivity?.let { map["last_activity"] = it }
        // Blank text counts as unset here, matching activeCount, so whitespace-only input never
        // reaches the query.
        if (!note.isNullOrBlank()) map["note"] = note
        if (!description.isNullOrBlank()) map["description"] = description
        if (!searchText.isNullOrBlank()) map["search"] = searchText
        // Sent as "true" or "false" when set; a null value leaves the parameter out.
        isClossed?.let { map["is_closed"] = it.toString() }
        // Sent only when true; false adds nothing, rather than reported_by_me=false.
        if (myIssues) map["reported_by_me"] = "true"
        return map
    }
}
