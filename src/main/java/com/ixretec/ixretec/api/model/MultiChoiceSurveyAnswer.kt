package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a multiple choice question: the ticked options' ids, and the text typed for an
 * "other" option.
 */
data class MultiChoiceSurveyAnswer(
    override val id: String? = null,
    @SerializedName("question_id") override val questionId: String = "",
    @SerializedName("question_type") override val questionType: SurveyQuestionType? = null,
    @SerializedName("answer_type") override val answerType: SurveyAnswer.AnswerTypeEnum? = SurveyAnswer.AnswerTypeEnum.MULTICHOICESURVEYANSWER,
    @SerializedName("submission_id") override val submissionId: String? = null,
    var answers: List<Int> = emptyList(),
    @SerializedName("other_option_value") var otherOptionValue: String? = null
) : SurveyAnswer()
