// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// its field classes under the names the app's own fields (form/) import them by.
package fields

typealias BaseInput<F, V, T> = com.afollestad.vvalidator.field.FormField<F, V, T>
typealias Answer<T> = com.afollestad.vvalidator.field.FieldValue<T>
typealias TextAnswer = com.afollestad.vvalidator.field.TextFieldValue
typealias IntAnswer = com.afollestad.vvalidator.field.IntFieldValue
typealias ValidationError2 = com.afollestad.vvalidator.field.FieldError
