/*
 * A slot row of the slot selection form. It extends the plain row with a period, state, reason and
 * counter, and compares rows by period id and by every displayed field.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable

/**
 * A pickable slot row: its [period], its [state], why it is unavailable ([reason]) and a
 * counter such as "2/5".
 */
class BookingSlotRowSlot(
    name: String = "",
    val reason: String? = null,
    val state: BookingSlotRowState? = null,
    val period: TurnoverPeriod = TurnoverPeriod(),
    val counter: String? = null
) : BookingSlotSelectionRow(name) {

    override fun areIdsEqual(other: ContentComparable): Boolean {
        // Identity follows the period id rather than the name, so a row keeps its identity when
        // its label text changes.
        return other is BookingSlotRowSlot && other.period.id == period.id
    }

    override fun areContentsEqual(other: ContentComparable): Boolean {
        // Each field is listed by hand because this is not a data class and has no generated
        // equals. The period is compared with its own equals.
        return other is BookingSlotRowSlot && other.name == name && other.reason == reason &&
            other.state == state && other.period == period && other.counter == counter
    }
}
