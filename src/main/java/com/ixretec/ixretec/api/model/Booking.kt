/*
 * Represents one booking as decoded from JSON, with its time fields in epoch seconds that the
 * derived properties turn into Date values by multiplying by 1000. isOngoing and
 * shouldShowApprovalState derive display decisions from the period and the approval state. The
 * comparison overrides treat bookings with the same id as the same item, and any field change as
 * new content.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable
import java.util.Date

/**
 * A booking of a [Bookable] by an account for its company. [from] and [to] are the booked period
 * in seconds since the epoch; [startDate] and [endDate] give them as dates.
 */
data class Booking(
    val id: String = "",
    @SerializedName("service_id") val serviceId: String = "",
    @SerializedName("community_id") val communityId: String = "",
    @SerializedName("bookable_id") val bookableId: String? = null,
    val bookable: Bookable = Bookable(),
    val account: Account = Account(),
    val company: Company = Company(),
    val from: Int = 0,
    val to: Int = 0,
    @SerializedName("formatted_date") val formattedDate: String? = null,
    val duration: String? = null,
    @SerializedName("booking_prefix_number") val bookingPrefixNumber: String? = null,
    @SerializedName("approval_state") val approvalState: ApprovalState? = null,
    val price: MoneyAnswerValue? = null,
    val permissions: List<String> = emptyList(),
    @SerializedName("booking_question_answers") val bookingAnswers: List<SurveyAnswer>? = null
) : ContentComparable, Serializable {

    /**
     * Gson maps the lowercase wire strings onto these constants. A wire value matching none of
     * them decodes to a null approvalState.
     */
    enum class ApprovalState {
        @SerializedName("pending") PENDING,
        @SerializedName("approved") APPROVED,
        @SerializedName("declined") DECLINED,
        @SerializedName("cancelled") CANCELLED
    }

    /**
     * Multiplying by 1000L makes the product a Long. Int seconds times the Int 1000 would overflow
     * for any time more than about 24.8 days after the epoch.
     */
    val startDate: Date
        get() = Date(from * 1000L)

    val endDate: Date
        get() = Date(to * 1000L)

    /**
     * The last moment that still belongs to the booking (one millisecond before [endDate]), so an
     * all-day booking ending at midnight shows the previous day as its last day.
     */
    val endDateInclusive: Date
        get() = Date(to * 1000L - 1)

    /**
     * True while now lies within the booked period.
     */
    fun isOngoing(): Boolean {
        val now = System.currentTimeMillis()
        // The start is inclusive and the end exclusive. With from = 100 and to = 200, a now of
        // 100000 ms counts as ongoing and a now of 200000 ms does not.
        return now >= from * 1000L && now < to * 1000L
    }

    /**
     * The state is worth showing when it is known and either the bookable needs approval or the
     * booking is not simply approved (e.g. cancelled).
     */
    fun shouldShowApprovalState(): Boolean {
        // When the approval state is unknown there is nothing to show.
        val state = approvalState ?: return false
        return bookable.isApprovalRequired || state != ApprovalState.APPROVED
    }

    override fun areIdsEqual(other: ContentComparable): Boolean {
        // For a non-Booking the safe cast gives null, which never matches the non-null id.
        return (other as? Booking)?.id == id
    }

    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other == this
    }
}
