/*
 * Null-safe string helpers built on Kotlin's standard functions.
 */
package strings

/**
 * The text, or "" for null.
 */
fun nullToEmpty(text: String?): String = text.orEmpty()

/**
 * JvmName keeps this extension's JVM name apart from the top-level function with the same JVM
 * signature.
 */
@JvmName("nullToEmptyOf")
fun String?.nullToEmpty(): String = orEmpty()

/**
 * True for null, empty or whitespace-only text.
 */
fun String?.isBlankText(): Boolean = isNullOrBlank()
