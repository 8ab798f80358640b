/*
 * Holds a turnover answer as display text and its numeric value.
 */
package form

data class MoneyInput(val formattedValue: String, val value: Number)
