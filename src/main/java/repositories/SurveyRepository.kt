/*
 * Serves survey submissions for messages by pairing survey DAO queries with survey API calls
 * inside NetworkBoundResource, which fetches when the cached list is null or empty or a refresh is
 * forced. Saving a submission goes through NetworkOnlyResource and never writes the submission
 * itself; afterwards the whole message is refetched with its survey data, transformed and stored
 * through the messages DAO on the disk executor.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.json.MessagesDao
import app.json.SurveyDao
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.SurveyApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.db.QuestionSubmissions
import com.ixretec.ixretec.mvp.Resource
import livedata.NetworkBoundResource
import livedata.NetworkOnlyResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SurveyRepository(private val appExecutors: AppExecutors, private val surveyApi: SurveyApi, private val surveyDao: SurveyDao, private val messagesApi: MessagesApi, private val messagesDao: MessagesDao, private val msgTransformer: CompleteMessageTransformer) {

    /**
     * The cache is read by question ids, while the network call fetches all submissions of the
     * message with the fixed "answers" include; the result is inserted, unlike
     * getSurveySubmissions, which upserts.
     */
    fun getSubmissionsOfSurvey(message: Message, questionIds: List<String>, forceRefresh: Boolean): LiveData<Resource<List<QuestionSubmissions>>> {
        return object : NetworkBoundResource<List<QuestionSubmissions>, List<SurveySubmission>>(appExecutors) {
            override fun saveCallResult(item: List<SurveySubmission>) {
                surveyDao!!.insertSubmissions(item)
            }

            override fun shouldFetch(list: List<QuestionSubmissions>?): Boolean {
                // Example: a non-empty cache with forceRefresh false is served without a call; the
                // same cache with forceRefresh true triggers one.
                return list == null || list.isEmpty() || forceRefresh
            }

            override fun loadFromDb(): LiveData<List<QuestionSubmissions>> {
                return surveyDao!!.getAnswersByQuestionIds(questionIds)
            }

            override fun createCall(): Call<List<SurveySubmission>> {
                return surveyApi!!.getSubmissions(message.id, "answers")
            }
        }.asLiveData()
    }

    /**
     * Submissions are cached per message id; include is passed unchanged to the API and may be
     * null.
     */
    fun getSurveySubmissions(message: Message, forceRefresh: Boolean, include: String?): LiveData<Resource<List<SurveySubmission>>> {
        return object : NetworkBoundResource<List<SurveySubmission>, List<SurveySubmission>>(appExecutors) {
            override fun saveCallResult(item: List<SurveySubmission>) {
                surveyDao!!.upsertSubmissions(item)
            }

            override fun shouldFetch(list: List<SurveySubmission>?): Boolean {
                return list == null || list.isEmpty() || forceRefresh
            }

            override fun createCall(): Call<List<SurveySubmission>> {
                return surveyApi!!.getSubmissions(message.id, include)
            }

            override fun loadFromDb(): LiveData<List<SurveySubmission>> {
                return surveyDao!!.getSubmissionsByMessageId(message.id)
            }
        }.asLiveData()
    }

    fun refreshMessage(msgId: String) {
        // The include list requests targets, latest replies and interest, and the survey with its
        // questions and latest submissions, so the stored message is rebuilt with its current
        // survey state.
        messagesApi!!.getMessage(msgId, "targets.companies,latest_replies,latest_interested,survey.questions,survey.latest_submissions").enqueue(object : Callback<Message?> {
            override fun onResponse(call: Call<Message?>, response: Response<Message?>) {
                if (response.isSuccessful) {
                    // Retrofit delivers Android callbacks on the main thread, so the database
                    // write moves to the disk executor; only successful responses are stored.
                    appExecutors!!.diskIO().execute { messagesDao!!.insert(msgTransformer!!.toCompleteMessage(response.body())) }
                }
            }

            // Failures are dropped, leaving the previously stored message as it was.
            override fun onFailure(call: Call<Message?>, t: Throwable) {}
        })
    }

    /**
     * Local data changes only through the message refetched by refreshMessage, not through the
     * survey DAO.
     */
    fun saveSurveySubmission(message: Message, surveySubmission: SurveySubmissionRequest): LiveData<Resource<SurveySubmission>> {
        return object : NetworkOnlyResource<SurveySubmission>() {
            override fun createCall(): Call<SurveySubmission> {
                return surveyApi!!.saveSurveySubmission(message.id, surveySubmission)
            }

            override fun onNetworkSuccess(submission: SurveySubmission?) {
                // The refresh is started asynchronously and not awaited, so the returned LiveData
                // does not reflect its outcome.
                refreshMessage(message.id)
            }
        }.asLiveData()
    }
}
