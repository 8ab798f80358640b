package com.ixretec.ixretec.api.model

import com.chainelsbv.ixretec.diskuss.R
import com.google.gson.annotations.SerializedName

/**
 * A question answered by picking one option. A new question (from the message composer) carries
 * its option texts in answers; a loaded one carries its options in optionObjects.
 */
class SingleChoiceSurveyQuestion(
    text: String = "",
    @SerializedName("options") val answers: List<String> = emptyList(),
    surveyQuestionType: SurveyQuestionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
    @SerializedName("option_objects") val optionObjects: MutableList<SurveyOption> = mutableListOf(),
    @SerializedName("other_option_enabled") val otherOptionEnabled: Boolean = false,
    @SerializedName("other_option") val otherOption: SurveyOption? = null
) : SurveyQuestion(question = text, questionType = surveyQuestionType) {

    /**
     * The string resource of the error for this answer, or null when it is valid.
     */
    fun validate(answer: SingleChoiceSurveyAnswer): Int? =
        if (isRequired && answer.answer == null) R.string.error_required_field else null
}
