/*
 * Binds a slot to a TextView: the name is rendered from HTML, and only the UNAVAILABLE state
 * disables the view.
 */
package slots

import android.widget.TextView
import com.ixretec.ixretec.api.model.BookableSlot
import com.ixretec.ixretec.api.model.BookingSlotRowState
import com.ixretec.ixretec.util.HtmlUtils

/**
 * Shows one upcoming slot of a bookable: its name, greyed out when it can't be booked.
 */
object SlotRenderer {
    fun bind(view: TextView, slot: BookableSlot) {
        view.text = HtmlUtils.fromHtml(slot.name)
        view.isEnabled = slot.state != BookingSlotRowState.UNAVAILABLE
    }
}
