package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a turnover field or a money question: an amount.
 */
data class MoneyAnswer(
    override val id: String? = null,
    @SerializedName("question_id") override val questionId: String = "",
    @SerializedName("question_type") override val questionType: SurveyQuestionType? = null,
    @SerializedName("answer_type") override val answerType: SurveyAnswer.AnswerTypeEnum? = SurveyAnswer.AnswerTypeEnum.MONEYANSWER,
    @SerializedName("submission_id") override val submissionId: String? = null,
    var answer: MoneyAnswerValue? = null
) : SurveyAnswer()
