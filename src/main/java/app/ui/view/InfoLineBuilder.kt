/*
 * Collects four parts of an info line, each taken from a lambda evaluated at once when its setter
 * is called. The parts are joined in a fixed order, whatever order the setters were called in.
 */
package app.ui.view

import android.text.TextUtils
import dates.DateFormatUtils
import java.util.Date

class InfoLineBuilder {

    private var createdAt: CharSequence = ""
    private var title: CharSequence = ""
    private var channel: CharSequence = ""
    private var group: CharSequence = ""

    fun setTitle(provider: () -> CharSequence) {
        title =  provider.invoke()
    }

    fun buildText(): CharSequence {
        // Unset parts stay empty but keep their separators: a title "T" alone gives " | T |  | ".
        return TextUtils.concat(createdAt, " | ", title, " | ", channel, " | ", group)
    }

    fun setChannel(provider: () -> CharSequence) {
        channel = provider.invoke()
    }

    fun setCreatedAt(provider: () -> Date) {
        createdAt = DateFormatUtils.getBestDateTimeFormat("HH:mm dd MMM yyyy").format(provider.invoke())
    }

    fun setGroup(provider: () -> CharSequence) {
        group = provider.invoke()
    }
}
