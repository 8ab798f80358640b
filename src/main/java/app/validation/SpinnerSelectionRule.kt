/*
 * Validates a Spinner by comparing its selected position with optional bounds, of which only
 * greaterThan has a setter here. matches requires every bound that is set to hold, while describe
 * reports only the first set bound in the order equal, less than, at most, at least, greater than.
 */
package app.validation

import android.widget.Spinner
import rules.ViewRule

class SpinnerSelectionRule : ViewRule<Spinner, SpinnerSelectionRule>() {

    private var atLeast: Int? = null
    private var lessThan: Int? = null
    private var greaterThan: Int? = null
    private var atMost: Int? = null
    private var equalTo: Int? = null

    fun greaterThan(value: Int): SpinnerSelectionRule {
        this.greaterThan = value
        return this
    }

    /**
     * Each string survives takeIf only when its bound is set, otherwise the elvis falls to the
     * next: greaterThan(0) alone yields "selection must be greater than 0", and with no bound the
     * result is "selection bound not set".
     */
    override fun describe(): String = "selection must equal $equalTo".
        takeIf { equalTo != null } ?: "selection must be less than $lessThan".
        takeIf { lessThan != null } ?: "selection must be at most $atMost".
        takeIf { atMost != null } ?: "selection must be at least $atLeast".
        takeIf { atLeast != null } ?: "selection must be greater than $greaterThan".
        takeIf { greaterThan != null } ?: "selection bound not set"

    /**
     * With greaterThan(0), position 0 fails and 1 passes. A Spinner with nothing selected reports
     * -1 and also fails. With no bounds set, every selection matches.
     */
    override fun matches(view: Spinner): Boolean {
        val selectedItemPosition = view.selectedItemPosition
        equalTo?.let { bound -> if (selectedItemPosition != bound) return false }
        lessThan?.let { bound -> if (selectedItemPosition >= bound) return false }
        atMost?.let { bound -> if (selectedItemPosition > bound) return false }
        atLeast?.let { bound -> if (selectedItemPosition < bound) return false }
        greaterThan?.let { bound -> if (selectedItemPosition <= bound) return false }
        return true
    }
}
