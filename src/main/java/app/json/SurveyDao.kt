package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.RatingSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.db.CompleteSurveyAnswer
import com.ixretec.ixretec.db.QuestionSubmissions

@Dao
abstract class SurveyDao {
    @Query("DELETE FROM survey_submissions")
    abstract fun deleteAllSubmissions()

    /**
     * With REPLACE, a resent submission overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun upsertSubmissions(submissions: List<SurveySubmission>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAnswers(answers: List<CompleteSurveyAnswer>)

    @Query("SELECT * FROM survey_submissions WHERE messageId = :messageId")
    abstract fun getSubmissionsByMessageId(messageId: String?): LiveData<List<SurveySubmission>>

    /**
     * One row per answer to one of the questions, with the date, company and account of its
     * submission; id is the answer's id.
     */
    @Query("SELECT survey_answers.id, createdAt, questionId, open_answer, single_answer, multi_answer, upload_answer, rating_answer, other_answer, company, account FROM survey_answers JOIN survey_submissions ON survey_answers.submissionId = survey_submissions.id WHERE questionId IN (:questionIds)")
    abstract fun getAnswersByQuestionIds(questionIds: List<String>): LiveData<List<QuestionSubmissions>>

    /**
     * Submissions of every survey are deleted here, not only those being replaced, before the
     * submissions and their answers are written. Answers of deleted submissions stay in
     * survey_answers but no longer join to a submission.
     */
    @Transaction
    open fun insertSubmissions(submissions: List<SurveySubmission>) {
        deleteAllSubmissions()
        upsertSubmissions(submissions)
        submissions.forEach { submission ->
            val answers = submission.answers.map { answer ->
                val surveyAnswer = CompleteSurveyAnswer(answer.id!!, answer.questionType, answer.answerType, answer.questionId,
                        answer.submissionId!!)
                // Only the column for the answer's subtype is filled; any other subtype keeps just
                // the common fields set by the constructor.
                when (answer) {
                    is OpenSurveyAnswer -> {
                        surveyAnswer.open_answer = answer.answer
                    }
                    is SingleChoiceSurveyAnswer -> {
                        surveyAnswer.single_answer = answer.answer
                        // other_answer is shared by single and multi choice answers.
                        surveyAnswer.other_answer = answer.otherOptionValue
                    }
                    is MultiChoiceSurveyAnswer -> {
                        surveyAnswer.multi_answer = answer.answers
                        surveyAnswer.other_answer = answer.otherOptionValue
                    }
                    is RatingSurveyAnswer -> {
                        surveyAnswer.rating_answer = answer.answers
                    }
                    is UploadSurveyAnswer -> {
                        surveyAnswer.upload_answer = answer.answers
                    }
                }
                surveyAnswer
            }
            // One insert per submission, holding all of that submission's answers.
            insertAnswers(answers)
        }
    }
}
