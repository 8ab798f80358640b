// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// its check box field under the name the app imports it by.
package checkbox

typealias CheckableRules = com.afollestad.vvalidator.field.checkable.CheckableField
