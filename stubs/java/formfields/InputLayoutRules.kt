// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// its TextInputLayout field under the name the app imports it by.
package formfields

typealias InputLayoutRules = com.afollestad.vvalidator.field.input.InputLayoutField
