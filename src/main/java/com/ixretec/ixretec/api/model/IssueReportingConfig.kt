package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Configuration of an issue reporting service: the notes shown to reporters and the workgroup
 * whose members issues can be assigned to.
 */
data class IssueReportingConfig(
    @SerializedName("note_general") val noteGeneral: String? = null,
    @SerializedName("note_report_issue") val noteReportIssue: String? = null,
    @SerializedName("assignee_group") val assigneeGroup: Company? = null
) : ServiceConfig()
