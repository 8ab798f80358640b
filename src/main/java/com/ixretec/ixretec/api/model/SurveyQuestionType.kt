/*
 * Lists the question kinds with their wire names. Because ordinals serve as view types, appending
 * a constant keeps the existing view types stable, while inserting or reordering constants
 * renumbers them.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a survey question: a question's `type` and an answer's `question_type`. It picks the
 * [SurveyQuestion] subclass (see SurveyQuestionAdapter); the wire values are the API's class names,
 * as with a message's msg_type. The question adapters use the ordinal as their view type.
 */
enum class SurveyQuestionType {
    @SerializedName("OpenSurveyQuestion") OPENSURVEYQUESTION,
    @SerializedName("SingleChoiceSurveyQuestion") SINGLECHOICESURVEYQUESTION,
    @SerializedName("MultiChoiceSurveyQuestion") MULTICHOICESURVEYQUESTION,
    @SerializedName("UploadSurveyQuestion") UPLOADSURVEYQUESTION,
    @SerializedName("StarSurveyQuestion") STARSURVEYQUESTION,
    /**
     * MoneyQuestion and TurnoverField have no branch of their own in SurveyAnswer.createInstance,
     * so both get a MoneyAnswer.
     */
    @SerializedName("MoneyQuestion") MONEYQUESTION,
    @SerializedName("TurnoverField") TURNOVERFIELD
}
