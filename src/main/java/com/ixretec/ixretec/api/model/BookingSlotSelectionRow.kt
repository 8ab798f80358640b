/*
 * Base row of the slot selection list, decoded through BookingSlotSelectionRowAdapter. A plain row
 * has no id, so its name serves as both its identity and its content.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.JsonAdapter
import com.ixretec.ixretec.api.utils.BookingSlotSelectionRowAdapter
import com.ixretec.ixretec.api.utils.ContentComparable

/**
 * A row of the slot selection form. Plain rows only carry a label (e.g. a day heading); rows
 * whose `type` is "slot" are [BookingSlotRowSlot]s.
 */
@JsonAdapter(BookingSlotSelectionRowAdapter::class)
open class BookingSlotSelectionRow(
    val name: String = ""
) : ContentComparable {

    override fun areIdsEqual(other: ContentComparable): Boolean {
        // The javaClass check stops a plain row and a slot row with the same name from matching as
        // the same item.
        return other is BookingSlotSelectionRow && other.javaClass == javaClass && other.name == name
    }

    override fun areContentsEqual(other: ContentComparable): Boolean {
        // A plain row holds nothing but its name, so the same identity means the same content.
        return areIdsEqual(other)
    }
}
