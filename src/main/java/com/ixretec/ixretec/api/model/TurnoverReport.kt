/*
 * Models a turnover report as the API delivers it. It implements ContentComparable so list diffing
 * can tell the same report (by id) from a changed one (by status, deadline, last edit, field
 * answers and deltas). The nested Status enum converts to and from the lowercase strings used on
 * the wire and in storage.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * A company's turnover report for one period of a turnover scheme. An open report only carries
 * the first five properties; a filled-in one also has its answers, deltas and revisions.
 * companyId is not sent by the server: the repository copies it from company before caching.
 */
open class TurnoverReport(
    val scheme: TurnoverScheme = TurnoverScheme(),
    val deadline: Date = Date(),
    val period: TurnoverPeriod = TurnoverPeriod(),
    val company: Company = Company(),
    val status: Status = Status.OPEN,
    val id: String? = null,
    val account: Account? = null,
    @SerializedName("filled_in_by_company") val filledInByCompany: Company? = null,
    @SerializedName("filled_in_by_account") val filledInByAccount: Account? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("last_edit") val lastEdit: Date? = null,
    @SerializedName("turnover_field_answers") val turnoverFieldAnswers: List<MoneyAnswer>? = null,
    @SerializedName("turnover_question_answers") val turnoverQuestionAnswers: List<SurveyAnswer>? = null,
    @SerializedName("turnover_deltas") val turnoverDeltas: List<TurnoverDeltas>? = null,
    val revisions: List<Revision>? = null
) : Serializable, ContentComparable {

    var companyId: String? = null

    /**
     * Compared with the current time on every read, so the value can flip as time passes without
     * any new data.
     */
    val isDeadlinePassed: Boolean
        get() = deadline.before(Date())

    /**
     * The change compared to earlier periods for the turnover field with the given id, or null.
     */
    fun deltaOfQuestion(questionId: String?): TurnoverDeltas? {
        // A null questionId matches a delta whose turnoverFieldId is also null. A report without
        // deltas yields null.
        return turnoverDeltas?.firstOrNull { it.turnoverFieldId == questionId }
    }

    /**
     * Two reports whose ids are both null count as the same item. A non-report also gives null on
     * the left side, which equals a null id.
     */
    override fun areIdsEqual(other: ContentComparable): Boolean {
        return (other as? TurnoverReport)?.id == id
    }

    /**
     * Leaves out turnoverQuestionAnswers, revisions and the filled-in-by fields, so a change only
     * in those does not count as changed content.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other is TurnoverReport
            && other.status == status
            && other.deadline == deadline
            && other.lastEdit == lastEdit
            && other.turnoverFieldAnswers == turnoverFieldAnswers
            && other.turnoverDeltas == turnoverDeltas
    }

    enum class Status(val value: String) {
        @SerializedName("open")
        OPEN("open"),

        @SerializedName("filled_in")
        FILLED_IN("filled_in"),

        @SerializedName("missed_deadline")
        MISSED_DEADLINE("missed_deadline");

        /** The wire value, which the database also stores. */
        override fun toString(): String = value

        companion object {
            /**
             * Unlike SurveyUserType.fromValue, this returns null for an unknown string instead of
             * throwing.
             */
            fun fromValue(value: String): Status? = values().firstOrNull { it.value == value }
        }
    }
}
