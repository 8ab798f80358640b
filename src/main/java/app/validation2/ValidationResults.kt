/*
 * Collects the errors from field results in the order they are added and keeps one field error for
 * each field name.
 */
package app.validation2

import validation.FieldError
import validation.FieldResult
import validation.ValidationError2

class ValidationResults {
    private val results = mutableListOf<ValidationError2>()
    /**
     * If a later result has the same field name, its error replaces the earlier one.
     */
    private val errors = mutableMapOf<String, FieldError<*>>()

    fun getResults(): List<ValidationError2> {
        return results
    }

    fun add(fieldResult: FieldResult<*>) {
        results.addAll(fieldResult.errors)
        fieldResult.fieldError?.let {
            errors[fieldResult.fieldName] = it
        }
    }

    /***
     * @return true if there is no validation error otherwise false
     */
    fun isEmpty(): Boolean {
        // Only the results list is checked, so a field error that comes with no errors in its list
        // still leaves this reporting empty.
        return results.isEmpty()
    }
}
