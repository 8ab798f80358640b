/*
 * Context extensions that round dp to pixels, read theme attribute data, and build styled text
 * from a string resource.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.text.Html
import android.text.SpannedString
import android.text.TextUtils
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                resources.displayMetrics).roundToInt();


@AttrRes
fun Context.resolveThemeAttr(@AttrRes attrRes: Int): Int {
    return resolveThemeAttrValue(attrRes)
}

/**
 * Returns the raw data field of the resolved value, such as a color int, following references by
 * default.
 */
fun Context.resolveThemeAttrValue(@AttrRes attrRes: Int, value: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    val theme = this.theme
    theme.resolveAttribute(attrRes, value, resolveRefs)
    return value.data
}

fun Context.getFormattedHtmlText(@StringRes messageId: Int, vararg values: Any?): CharSequence {
    // String arguments are HTML-escaped, so text like <b> shows literally after the HTML round
    // trip; other types pass through unchanged.
    val safeValues = values
        .map { if (it is String) TextUtils.htmlEncode(it) else it }
        .toTypedArray()

    var ret: CharSequence = HtmlUtils.fromHtml(String.format(
            Html.toHtml(SpannedString(getText(messageId))),
            *safeValues))

    // Strips trailing newlines left by the HTML conversion.
    while (ret.isNotEmpty() && ret.last() == '\n') {
        ret = ret.subSequence(0, ret.length - 1)
    }

    return ret
}
