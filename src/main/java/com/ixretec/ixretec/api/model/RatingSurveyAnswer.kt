package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a star question: one rating per row.
 */
data class RatingSurveyAnswer(
    override val id: String? = null,
    @SerializedName("question_id") override val questionId: String = "",
    @SerializedName("question_type") override val questionType: SurveyQuestionType? = null,
    @SerializedName("answer_type") override val answerType: SurveyAnswer.AnswerTypeEnum? = SurveyAnswer.AnswerTypeEnum.RATINGSURVEYANSWER,
    @SerializedName("submission_id") override val submissionId: String? = null,
    var answers: List<RowAnswer> = emptyList()
) : SurveyAnswer()
