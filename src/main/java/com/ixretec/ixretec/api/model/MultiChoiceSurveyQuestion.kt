package com.ixretec.ixretec.api.model

import com.chainelsbv.ixretec.diskuss.R
import com.google.gson.annotations.SerializedName

/**
 * A question answered by ticking any number of options.
 */
class MultiChoiceSurveyQuestion(
    @SerializedName("option_objects") val optionObjects: MutableList<SurveyOption> = mutableListOf(),
    @SerializedName("other_option_enabled") val otherOptionEnabled: Boolean = false,
    @SerializedName("other_option") val otherOption: SurveyOption? = null
) : SurveyQuestion(questionType = SurveyQuestionType.MULTICHOICESURVEYQUESTION) {

    /**
     * The string resource of the error for this answer, or null when it is valid.
     */
    fun validate(answer: MultiChoiceSurveyAnswer): Int? =
        if (isRequired && answer.answers.isEmpty()) R.string.error_required_field else null
}
