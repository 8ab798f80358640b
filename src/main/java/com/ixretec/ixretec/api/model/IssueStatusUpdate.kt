package com.ixretec.ixretec.api.model

/**
 * Request body that changes the status of an issue.
 */
class IssueStatusUpdate(
    val status: IssueStatus? = null
)
