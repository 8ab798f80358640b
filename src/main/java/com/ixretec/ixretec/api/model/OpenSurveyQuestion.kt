/*
 * Describes a text question; validate rejects a missing answer only when isRequired is set,
 * treating null, empty and whitespace-only text alike, so "  " yields error_required_field.
 */
package com.ixretec.ixretec.api.model

import com.chainelsbv.ixretec.diskuss.R
import com.google.gson.annotations.SerializedName

/**
 * A question answered with text; its format says whether a number, a short or a long text.
 */
class OpenSurveyQuestion(
    val format: Format = Format.SHORT_TEXT
) : SurveyQuestion(questionType = SurveyQuestionType.OPENSURVEYQUESTION) {

    /**
     * The string resource of the error for this answer, or null when it is valid.
     */
    fun validate(answer: OpenSurveyAnswer): Int? =
        if (isRequired && answer.answer.isNullOrBlank()) R.string.error_required_field else null

    /**
     * Format does not enter validate; only emptiness is checked, so NUMERIC accepts any non-blank
     * text.
     */
    enum class Format {
        @SerializedName("numeric") NUMERIC,
        @SerializedName("short_text") SHORT_TEXT,
        @SerializedName("long_text") LONG_TEXT
    }
}
