/*
 * Pairs a community id with the issue filters used for a query.
 */
package repositories

import com.ixretec.ixretec.api.model.IssueFilters

data class IssueQuery(
	val communityId: String,
	val filters: IssueFilters
)
