/*
 * Resolves theme attributes to colours and gives Java callers static entry points to the theme
 * helpers. Every colour method of ThemeUtils ends in getColorFromAttr and every string method ends
 * in getFormattedHtmlText, so the differently named methods return the same result. formatLink
 * passes the url as the only format argument, so the url fills the string's first placeholder.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * The colour a theme attribute points at. A colour resource or colour state list (such as
 * textColorPrimary) gives its default colour; a literal colour in the theme is used as it is.
 */
@ColorInt
fun Context.getColorFromAttr(@AttrRes attrRes: Int): Int {
    val value = TypedValue()
    // Passing resolveRefs as true follows attribute references down to the final value.
    theme.resolveAttribute(attrRes, value, true)
    // For example, an attribute that points at a colour resource has a non-zero resourceId, so the
    // colour is looked up from that resource. One set to a literal such as #FF0000 has a
    // resourceId of 0 and carries its ARGB value in data. An attribute the theme lacks leaves both
    // at 0, so the result is 0.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/**
 * The theme helpers of ThemeUtils.kt for callers that name the object. Colour lookups go through
 * [getColorFromAttr]; formatted strings go through [getFormattedHtmlText].
 */
object ThemeUtils {
    /**
     * JvmStatic lets Java call these methods as ThemeUtils.resolveColor(context, attr) without
     * going through INSTANCE.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attrRes: Int): Int = context.getColorFromAttr(attrRes)

    @JvmStatic
    @ColorInt
    fun resolveColorAttr(context: Context, @AttrRes attrRes: Int): Int = context.getColorFromAttr(attrRes)

    @JvmStatic
    @ColorInt
    fun getColorFromAttr(context: Context, @AttrRes attrRes: Int): Int = context.getColorFromAttr(attrRes)

    @JvmStatic
    @ColorInt
    fun getThemeColor(context: Context, @AttrRes attrRes: Int): Int = context.getColorFromAttr(attrRes)

    @JvmStatic
    fun resolveThemeAttrValue(context: Context, @AttrRes attrRes: Int): Int =
        context.resolveThemeAttrValue(attrRes)

    @JvmStatic
    fun getFormattedText(context: Context, @StringRes messageId: Int, vararg values: Any?): CharSequence =
        context.getFormattedHtmlText(messageId, *values)

    @JvmStatic
    fun getString(context: Context, @StringRes messageId: Int, vararg values: Any?): CharSequence =
        context.getFormattedHtmlText(messageId, *values)

    @JvmStatic
    fun formatString(context: Context, @StringRes messageId: Int, vararg values: Any?): CharSequence =
        context.getFormattedHtmlText(messageId, *values)

    @JvmStatic
    fun getHtmlString(context: Context, @StringRes messageId: Int, vararg values: Any?): CharSequence =
        context.getFormattedHtmlText(messageId, *values)

    /**
     * The string's link markup (`<a href="%1$s">`) gets the url.
     */
    @JvmStatic
    fun formatLink(context: Context, @StringRes messageId: Int, url: String): CharSequence =
        context.getFormattedHtmlText(messageId, url)
}
