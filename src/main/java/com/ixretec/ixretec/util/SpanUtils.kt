/*
 * Wraps text in a single span: a foreground colour over a range, or a click handler over the whole
 * text.
 */
package com.ixretec.ixretec.util

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * A null end colours to the end of the text, so "Hello" with start 1 colours "ello".
 */
fun colorSpan(
    text: CharSequence,
    @ColorInt color: Int,
    start: Int = 0,
    end: Int? = null
): CharSequence {
    val spanText = SpannableString(text)
    spanText.setSpan(
        ForegroundColorSpan(color),
        start,
        end ?: text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spanText
}

fun clickableSpan(text: CharSequence, onClickListener: (View) -> Unit): CharSequence {
    val spanText = SpannableStringBuilder(text)
    spanText.setSpan(object : ClickableSpan() {

        override fun onClick(view: View) {
            onClickListener.invoke(view)
        }

        // Overriding this with a no-op keeps the text's own styling instead of the default link
        // colour and underline.
        override fun updateDrawState(ds: TextPaint) = Unit
    }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spanText
}
