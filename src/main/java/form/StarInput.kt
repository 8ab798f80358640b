package form

import com.ixretec.ixretec.api.model.RowAnswer

/**
 * The star ratings given so far, keyed by row id.
 */
data class StarInput(val answers: Map<Int, RowAnswer>)
