// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// one failed rule of a field.
package com.afollestad.vvalidator.field

/**
 * @param description the message shown for it
 * @param messageRes the string resource of that message, when the rule was given one
 */
class FieldError(val description: String, val messageRes: Int?)
