/*
 * Defines the common shape of every survey answer, and a factory for blank answers. Gson reads and
 * writes answers through the SurveyAnswerAdapter named in @JsonAdapter, so a list typed as
 * SurveyAnswer keeps each concrete subclass. createInstance chooses the answer by the question's
 * runtime class and copies the question's id and questionType into the new answer.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixretec.ixretec.api.utils.SurveyAnswerAdapter
import java.io.Serializable

/**
 * An answer to one question of a survey, a turnover report or a booking. The JSON `answer_type`
 * (or, without it, `question_type`) picks the subclass (see [SurveyAnswerAdapter]); the subclasses
 * compare by value, so the form sees when an answer really changed.
 */
@JsonAdapter(SurveyAnswerAdapter::class)
abstract class SurveyAnswer : Serializable {
    /**
     * createInstance passes only questionId and questionType, so id and submissionId come from
     * each subclass's defaults.
     */
    abstract val id: String?
    abstract val questionId: String
    abstract val questionType: SurveyQuestionType?
    abstract val answerType: AnswerTypeEnum?
    abstract val submissionId: String?

    /**
     * The kind of an answer; the wire values are the API's class names.
     */
    enum class AnswerTypeEnum {
        // Gson reads and writes these names in answer_type, so a constant can be renamed only
        // while its @SerializedName stays the same.
        @SerializedName("OpenSurveyAnswer") OPENSURVEYANSWER,
        @SerializedName("SingleChoiceSurveyAnswer") SINGLECHOICESURVEYANSWER,
        @SerializedName("MultiChoiceSurveyAnswer") MULTICHOICESURVEYANSWER,
        @SerializedName("RatingSurveyAnswer") RATINGSURVEYANSWER,
        @SerializedName("UploadSurveyAnswer") UPLOADSURVEYANSWER,
        @SerializedName("MoneyAnswer") MONEYANSWER
    }

    companion object {
        /**
         * An empty answer of the kind that fits the question. Questions without a subclass of
         * their own (turnover fields, money questions) get a [MoneyAnswer].
         */
        fun createInstance(question: SurveyQuestion): SurveyAnswer {
            // A question without an id gives an answer whose questionId is empty rather than null,
            // because questionId is non-null.
            val questionId = question.id ?: ""
            val questionType = question.questionType
            // A TurnoverField, or a question read as the base class, reaches else and gets a
            // MoneyAnswer. So would any new question subclass that has no branch of its own.
            return when (question) {
                is OpenSurveyQuestion -> OpenSurveyAnswer(questionId, questionType)
                is SingleChoiceSurveyQuestion -> SingleChoiceSurveyAnswer(questionId = questionId, questionType = questionType)
                is MultiChoiceSurveyQuestion -> MultiChoiceSurveyAnswer(questionId = questionId, questionType = questionType)
                is StarSurveyQuestion -> RatingSurveyAnswer(questionId = questionId, questionType = questionType)
                is UploadSurveyQuestion -> UploadSurveyAnswer(questionId = questionId, questionType = questionType)
                else -> MoneyAnswer(questionId = questionId, questionType = questionType)
            }
        }
    }
}
