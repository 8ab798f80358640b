/*
 * Wraps one survey question with its current answer and an optional error string resource for list
 * diffing. Items count as the same row when their ids match. Any field difference counts as
 * changed content, and the payload carries only what changed.
 */
package form

import android.os.Bundle
import androidx.annotation.StringRes
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges

data class FormQuestion(
    val id: String,
    val question: SurveyQuestion,
    val answer: SurveyAnswer,
    @StringRes val error: Int?
) : ContentComparableChanges {


    /**
     * Data class equality, so all four fields must match.
     */
    override fun areContentsEqual(comparable: ContentComparable) = comparable == this

    override fun areIdsEqual(comparable: ContentComparable): Boolean {
        return comparable is FormQuestion && comparable.id == this.id
    }

    /**
     * Returns a Bundle holding the other item's answer under "answer" and/or its error under
     * "error", or null when neither differs. A cleared error (null) is stored as 0, so a reader
     * must treat 0 as no error.
     */
    override fun getChangePayload(comparable: ContentComparable): Any? {
        val options = Bundle()

        if (comparable is FormQuestion) {
            if (comparable.answer != answer) {
                options.putSerializable("answer", comparable.answer)
            }
        }

        if (comparable is FormQuestion) {
            if (comparable.error != error) {
                options.putInt("error", comparable.error ?: 0)
            }
        }
        return if (options.size() == 0) null else options
    }

    companion object
}
