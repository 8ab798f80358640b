/*
 * Formats the coloured text pieces of a turnover report: a deadline line whose wording depends on
 * the report status and a size, a delta value with an up, down or neutral marker, and a sentence
 * about how a field changed. Colours are resolved from theme attributes and passed as hex strings
 * into formatted string resources. applyColor then recolours the foreground spans of the result
 * with the same colour int.
 */
package com.ixretec.ixretec.view.turnover

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils.concat
import android.text.style.ForegroundColorSpan
import com.ixretec.ixretec.api.model.TurnoverDelta
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverReport.Status
import com.ixretec.ixretec.util.HtmlUtils.fromHtml
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.util.colorSpan
import com.chainelsbv.ixretec.diskuss.R
import dates.DateFormatUtils
import java.util.Date

object TurnoverDeadlineLine {

    enum class Size {
        SHORT, MEDIUM, FULL, NOTE
    }

    /**
     * For Spanned input, copies the text and replaces every ForegroundColorSpan with one in the
     * given colour, keeping its start, end and flags. Text that is not Spanned is returned
     * unchanged.
     */
    private fun applyColor(color: Int, text: CharSequence): CharSequence {
        if (text is Spanned) {
            val builder = SpannableString(text)
            builder.getSpans(0, builder.length, ForegroundColorSpan::class.java)
                .forEach {
                    builder.setSpan(ForegroundColorSpan(color), builder.getSpanStart(it), builder.getSpanEnd(it), builder.getSpanFlags(it))
                    builder.removeSpan(it)
                }
            return builder
        }
        return text
    }

    private fun statusColor(context: Context, status: Status): Int = when (status) {
        Status.FILLED_IN -> ThemeUtils.resolveColor(context, R.attr.colorWarning)
        else -> ThemeUtils.resolveColor(context, R.attr.colorNegative)
    }

    private fun deltaColor(context: Context, delta: TurnoverDelta): Int = when {
        delta.isPositive -> ThemeUtils.resolveColor(context, R.attr.colorPositive)
        delta.isNegative -> ThemeUtils.resolveColor(context, R.attr.colorNegative)
        else -> ThemeUtils.resolveColor(context, R.attr.colorWarning)
    }

    fun formatDeadline(context: Context, deadline: Date, status: Status, size: Size): CharSequence {
        val deadlineText = DateFormatUtils.dateFormat("dd-MM-yyyy HH:mm").format(deadline)
        // Measured from the current time, so the same deadline gives a different text on each
        // call.
        val timeLeft = DateFormatUtils.timeLeft(Date(), deadline, context)
        val color = statusColor(context, status)
        // Integer.toHexString of a resolved ARGB int keeps the alpha byte, for example 0xFFD32F2F
        // becomes "ffd32f2f".
        val hexcolor = Integer.toHexString(color)

        // A filled-in report uses the update strings, except SHORT, which shares the deadline
        // string with every other status. For any status other than filled-in, FULL and NOTE both
        // use the full deadline string.
        val resId = when {
            status == Status.FILLED_IN -> when (size) {
                Size.SHORT -> R.string.deadline_time_left_short
                Size.MEDIUM -> R.string.update_time_left_medium
                Size.FULL -> R.string.update_time_left
                Size.NOTE -> R.string.update_time_left_note
            }
            else -> when (size) {
                Size.SHORT -> R.string.deadline_time_left_short
                Size.MEDIUM -> R.string.deadline_time_left_medium
                else -> R.string.deadline_time_left
            }
        }
        // The arguments go to the resource in the order colour, time left, deadline date.
        val text = ThemeUtils.getFormattedText(context, resId, hexcolor, timeLeft, deadlineText)
        return applyColor(color, text)
    }

    fun formatDelta(context: Context, delta: TurnoverDelta): CharSequence {
        val deltaColor = ThemeUtils.resolveColor(
            context,
            when {
                delta.isPositive -> R.attr.colorPositive
                delta.isNegative -> R.attr.colorNegative
                else -> R.attr.colorWarning
            }
        )
        // Small up and down triangles mark positive and negative deltas, and a bullet marks no
        // change. Only the symbol is coloured; the formatted value stays plain.
        val symbol = when {
            delta.isPositive -> "\u25B4"
            delta.isNegative -> "\u25BE"
            else -> "\u2022"
        }
        return concat(delta.formattedValue, SpannableString(fromHtml("&nbsp;")), colorSpan(symbol, deltaColor))
    }

    fun formatField(context: Context, field: TurnoverField, delta: TurnoverDelta): CharSequence {
        val color = deltaColor(context, delta)
        val hexColor = Integer.toHexString(color)

        // Positive and negative changes use formatted text recoloured with the delta colour. An
        // unchanged field goes through getString, which formats its arguments into a plain String,
        // so no colour is applied.
        return when {
            delta.isPositive -> applyColor(
                color,
                ThemeUtils.getFormattedText(context, R.string.turnover_delta_positive, fromHtml(field.question), hexColor)
            )
            delta.isNegative -> applyColor(
                color,
                ThemeUtils.getFormattedText(context, R.string.turnover_delta_negative, fromHtml(field.question), hexColor)
            )
            else -> context.getString(R.string.turnover_delta_same, fromHtml(field.question))
        }
    }
}
