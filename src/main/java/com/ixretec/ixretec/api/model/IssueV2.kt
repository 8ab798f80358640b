/*
 * Models one reported issue as a Message subclass that Gson fills from snake_case JSON, with
 * helpers that derive what screens show. The displayed number joins the optional prefix and the
 * number, so a null prefix with number 12 gives just "12". The assignment checks scan the assignee
 * list by account id or by company id and return false when the list is null. myIssue is the one
 * field set locally, and its JvmName annotations rename its generated accessors so the explicit
 * setMyIssue can exist without a JVM signature clash.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * An issue reported in a community (msg_type "IssueV2"): a message with a number, a location, a
 * category, a status and assignees. Cached in the `issuesv2` table, once per [myIssue] value.
 */
class IssueV2(
    @SerializedName("issue_number") val issueNumber: Int = 0,
    @SerializedName("issue_prefix") val issuePrefix: String? = null,
    val location: String? = null,
    @SerializedName("location_coordinates") val locationCoordinates: Point? = null,
    @SerializedName("location_type") val locationType: IssueLocationType? = null,
    val status: IssueStatus? = null,
    val category: IssueCategory = IssueCategory(),
    @SerializedName("external_issue") val externalIssue: String? = null,
    val assignees: List<Assignee>? = null,
    /**
     * Local flag, not sent by the server: true on the copy cached for the user's own issue list.
     * Java and Room see isMyIssue(); Kotlin writes it as myIssue or through [setMyIssue].
     */
    @get:JvmName("isMyIssue") @set:JvmName("updateMyIssue")
    var myIssue: Boolean = false,
    @SerializedName("custom_field_entries") val customFieldEntries: List<CustomFieldEntry> = emptyList()
) : Message() {

    /**
     * Assigns through the property, so Java callers reach the flag both as setMyIssue and as
     * updateMyIssue.
     */
    fun setMyIssue(myIssue: Boolean) {
        this.myIssue = myIssue
    }

    /**
     * The number as shown to users: the prefix followed by the number, e.g. "MK-12".
     */
    fun getFullIssueNumber(): String = (issuePrefix ?: "") + issueNumber

    /**
     * True when [account] is one of the assignees.
     */
    fun isAssigned(account: Account): Boolean = assignees?.any { it.account.id == account.id } ?: false

    /**
     * True when one of the assignees acts for the company [companyId].
     */
    fun isAssigned(companyId: String?): Boolean = assignees?.any { it.company.id == companyId } ?: false
}
