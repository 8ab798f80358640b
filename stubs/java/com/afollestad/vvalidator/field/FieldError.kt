// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// one failed rule of a field.
package com.afollestad.vvalidator.field

/**
 * @param id the id of the field's view
 * @param name the field's name
 * @param description the message shown for it
 * @param messageRes the string resource of that message, when the rule was given one
 */
class FieldError(val id: Int, val name: String, val description: String, val messageRes: Int?)
