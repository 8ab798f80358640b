// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// its field and result classes under the names app/validation2 imports them by.
package validation

typealias ValidationField<F, V, T> = com.afollestad.vvalidator.field.FormField<F, V, T>
typealias FieldResult<T> = com.afollestad.vvalidator.field.FieldResult<T>
typealias FieldError<T> = com.afollestad.vvalidator.field.FieldValue<T>
typealias ValidationError2 = com.afollestad.vvalidator.field.FieldError
