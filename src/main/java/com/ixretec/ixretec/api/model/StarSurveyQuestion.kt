package com.ixretec.ixretec.api.model

import com.chainelsbv.ixretec.diskuss.R
import com.google.gson.annotations.SerializedName

/**
 * A question whose rows are each rated with stars.
 */
class StarSurveyQuestion(
    @SerializedName("row_objects") val rowObjects: List<SurveyOption> = emptyList()
) : SurveyQuestion(questionType = SurveyQuestionType.STARSURVEYQUESTION) {

    /**
     * The string resource of the error for this answer, or null when it is valid.
     */
    fun validate(answer: RatingSurveyAnswer): Int? =
        if (isRequired && answer.answers.isEmpty()) R.string.error_required_field else null
}
