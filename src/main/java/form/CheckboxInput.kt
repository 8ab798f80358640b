/*
 * Holds a multiple-choice answer: the chosen option indices and optional free text.
 */
package form

data class CheckboxInput(val selected: Set<Int>, val otherAnswer: String?)
