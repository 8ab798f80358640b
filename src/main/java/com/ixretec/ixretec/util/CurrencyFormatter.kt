/*
 * Formats and parses amounts with the default locale's number and currency formats. Every method
 * builds its own DecimalFormat per call, so no formatter state is shared between calls. The two
 * parse methods return BigDecimal values and read blank input as zero.
 */
package com.ixretec.ixretec.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Currency

object CurrencyFormatter {

    /**
     * Always renders exactly two fraction digits with grouping, so 1234.5 becomes "1,234.50" in a
     * locale using comma grouping and a dot decimal.
     */
    fun format(value: Number): String {
        val format = (NumberFormat.getNumberInstance() as DecimalFormat).apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
            isDecimalSeparatorAlwaysShown = false
            isGroupingUsed = true
        }
        return format.format(value)
    }

    fun formatCurrency(value: Number, currency: Currency): String {
        val format = (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
            this.currency = currency
        }
        return format.format(value)
    }

    /**
     * Returns the index of the currency sign placeholder in the localized pattern: 0 means the
     * symbol leads, a larger index means it follows the number, and -1 means the pattern has none.
     */
    fun currencySymbolPosition(currency: Currency): Int {
        val format = (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
            this.currency = currency
        }
        val pattern = format.toLocalizedPattern()
        return pattern.indexOf('\u00A4')
    }

    @Throws(ParseException::class)
    fun parse(value: String): Number {
        val format = (NumberFormat.getNumberInstance() as DecimalFormat).apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
            isDecimalSeparatorAlwaysShown = false
            isGroupingUsed = true
        }
        // With this flag set, parse returns a BigDecimal, which avoids double rounding of the
        // amount.
        format.isParseBigDecimal = true
        return format.parse(if (value.isBlank()) "0" else value)
    }

    @Throws(ParseException::class)
    fun parseCurrency(value: String, currency: Currency): Number {
        val format = (NumberFormat.getNumberInstance() as DecimalFormat).apply {
            this.currency = currency
        }
        // Removes the symbol and then every grouping separator before parsing, so "$1,234.50"
        // becomes "1234.50" in a locale grouping with commas.
        var currencyStripped = value.replace(currency.symbol, "")
        currencyStripped = currencyStripped.replace(
            "[${format.decimalFormatSymbols.groupingSeparator}]".toRegex(), ""
        )
        // Input that is blank after stripping, such as a bare symbol, parses as zero.
        currencyStripped = if (currencyStripped.isBlank()) "0" else currencyStripped
        format.isParseBigDecimal = true
        return format.parse(currencyStripped)
    }

}
