package com.ixretec.ixretec.api.model

import com.chainelsbv.ixretec.diskuss.R
import com.google.gson.annotations.SerializedName

/**
 * A question answered with one or more files (or only images).
 */
class UploadSurveyQuestion(
    @SerializedName("images_only") val isImagesOnly: Boolean = false,
    @SerializedName("allow_multiple") val isAllowMultiple: Boolean = false
) : SurveyQuestion(questionType = SurveyQuestionType.UPLOADSURVEYQUESTION) {

    /**
     * The string resource of the error for this answer, or null when it is valid. Files still
     * waiting to be uploaded count as an answer.
     */
    fun validate(answer: UploadSurveyAnswer): Int? =
        if (isRequired && answer.answers.isEmpty() && answer.filesToUpload.isEmpty()) R.string.error_required_field
        else null
}
