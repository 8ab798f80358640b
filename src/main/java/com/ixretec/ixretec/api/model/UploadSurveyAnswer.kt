package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import upload.selection.SelectedFile

/**
 * The answer to an upload question: the uploaded files, and the selected files still waiting to be
 * uploaded (transient: neither sent, stored nor serialized).
 */
data class UploadSurveyAnswer(
    override val id: String? = null,
    @SerializedName("question_id") override val questionId: String = "",
    @SerializedName("question_type") override val questionType: SurveyQuestionType? = null,
    @SerializedName("answer_type") override val answerType: SurveyAnswer.AnswerTypeEnum? = SurveyAnswer.AnswerTypeEnum.UPLOADSURVEYANSWER,
    @SerializedName("submission_id") override val submissionId: String? = null,
    var answers: List<File> = emptyList(),
    @Transient var filesToUpload: List<SelectedFile> = emptyList()
) : SurveyAnswer()
