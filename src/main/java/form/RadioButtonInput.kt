/*
 * Holds a single-choice answer: chosen index and optional free text.
 */
package form

data class RadioButtonInput(val selected: Int, val otherAnswer: String?)
