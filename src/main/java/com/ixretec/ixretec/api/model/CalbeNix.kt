package com.ixretec.ixretec.api.model

/**
 * Request body that replaces the assignees of an issue.
 */
class CalbeNix(
    val assignees: List<EditAssignee> = emptyList()
)
