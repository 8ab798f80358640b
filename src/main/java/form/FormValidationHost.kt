/*
 * Exposes the form's Saripaar validator; the form itself receives the validation results.
 */
package form

import com.mobsandgeeks.saripaar.Validator

/**
 * A form that validates its fields with a Saripaar validator and hears the result itself.
 */
interface FormValidationHost : Validator.ValidationListener {
    val validator: Validator
}
