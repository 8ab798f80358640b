// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// the outcome of validating one field, as app/validation2/ValidationResults reads it.
package com.afollestad.vvalidator.field

/**
 * @param errors the rules the field failed, empty when it passed
 * @param fieldError the value the field held
 * @param fieldName the field's name
 */
class FieldResult<T>(val errors: List<FieldError>, val fieldError: FieldValue<T>?, val fieldName: String)
