/*
 * Gives Kotlin callers null-tolerant wrappers over HtmlUtils, both as plain functions and as
 * extensions.
 */
@file:JvmName("HtmlText")

package com.ixretec.ixretec.util

import android.text.Spanned

/**
 * [HtmlUtils.fromHtml] for Kotlin callers; null reads as empty text.
 */
fun fromHtml(html: String?): Spanned = HtmlUtils.fromHtml(html ?: "")

/**
 * The JVM name keeps this extension from clashing with the top-level function that has the same
 * name and parameter type.
 */
@JvmName("fromHtmlOf")
fun String?.fromHtml(): Spanned = fromHtml(this)

/**
 * [HtmlUtils.trimTrailingWhitespace] for Kotlin callers.
 */
fun trimTrailingWhitespace(source: CharSequence?): CharSequence = HtmlUtils.trimTrailingWhitespace(source)

@JvmName("trimTrailingWhitespaceOf")
fun CharSequence?.trimTrailingWhitespace(): CharSequence = trimTrailingWhitespace(this)
