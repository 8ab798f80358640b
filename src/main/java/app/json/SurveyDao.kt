package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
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
    @Query("DELETE FROM survey_answers")
    abstract fun clearSurveyAnswers()

    @Insert
    abstract fun insertSubmissions(submissions: List<SurveySubmission>)

    @Transaction
    @Query("SELECT * from submissions WHERE survey = :id")
    abstract fun loadSubmissions(id: String): LiveData<List<SurveySubmission>>

    @Transaction
    @Query("SELECT * from submissions WHERE question IN (:ids)")
    abstract fun loadQuestionSubmissions(ids: List<String>): LiveData<List<QuestionSubmissions>>

    @Insert
    abstract fun insertAnswers(answers: List<CompleteSurveyAnswer>)

    /**
     * Answers of every survey are deleted here, not only those belonging to these submissions,
     * before the submissions and their answers are written.
     */
    open fun saveSurveySubmissions(submissions: List<SurveySubmission>) {
        clearSurveyAnswers()
        insertSubmissions(submissions)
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
