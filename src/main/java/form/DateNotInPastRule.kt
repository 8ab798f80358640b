/*
 * Validation rule for a year field that passes only when the date built from that year and a
 * separate month field is strictly later than the current moment. Callers set it up by chaining
 * set, which takes the month field, and setDateCreator, which takes the date builder; both return
 * the rule.
 */
package form

import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import validation.ViewRule

class DateNotInPastRule : ViewRule<TextInputLayout, DateNotInPastRule>() {

    private var dependentField: TextInputLayout? = null

    private var dateCreator: ((yearNumber: String, monthNumber: String) -> Calendar?)? = null

    override fun isValid(view: TextInputLayout): Boolean {
        val month = dependentField?.editText?.text.toString()
        val year = view.editText?.text.toString()
        // If no date creator is set, or it returns null, the date falls back to the current time.
        // The current time can never exceed `now`, which is read afterwards, so the rule fails.
        val date = dateCreator?.invoke(year, month) ?: Calendar.getInstance()
        val now = Calendar.getInstance()
        return date.timeInMillis > now.timeInMillis
    }

    fun setDateCreator(dateCreator: (year: String, month: String) -> Calendar?): DateNotInPastRule {
        this.dateCreator = dateCreator
        return this
    }

    /**
     * Sets the dependent field that will be used to validate the date
     */
    fun set(view: TextInputLayout): DateNotInPastRule {
        this.dependentField = view
        return this
    }

    override fun getErrorMessage(): String? {
        return "Date is in the past."
    }
}
