package form

/**
 * The text typed as the answer to an open question.
 */
data class OpenInput(val answer: String)
