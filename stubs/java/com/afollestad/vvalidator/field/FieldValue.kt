// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// the value a field holds when it is validated.
package com.afollestad.vvalidator.field

/** Kept by the form, which reads none of it. @param id the id of the field's view; @param name the field's name */
open class FieldValue<T>(id: Int, name: String, value: T)

/**
 * Keeps nothing, unlike vvalidator, whose field values expose their id, name and value.
 */
class TextFieldValue(id: Int, name: String, value: CharSequence) : FieldValue<CharSequence>(id, name, value)

class IntFieldValue(id: Int, name: String, value: Int) : FieldValue<Int>(id, name, value)

class BooleanFieldValue(id: Int, name: String, value: Boolean) : FieldValue<Boolean>(id, name, value)
