/*
 * Loads a survey message by id and turns it into a Question and then into the survey's submissions
 * grouped by question id. Each stage is a switchMap or map over the previous LiveData, so nothing
 * loads until setMsgId supplies an id and an observer is attached. Submissions are requested only
 * after the question loads successfully. position keeps the pager page for the fragment.
 */
package com.ixretec.ixretec.ui.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.db.QuestionSubmissions
import com.ixretec.ixretec.mvp.Resource
import repositories.MessageRepository
import repositories.SurveyRepository

class SurveyResultsViewModel(private val messageRepository: MessageRepository, val msgTransformer: CompleteMessageTransformer, private val surveyRepository: SurveyRepository) : ViewModel() {

    private val msgId = MutableLiveData<String>()

    /**
     * A new id switches to a new repository source and drops the old one.
     */
    private val completeMessage = msgId.switchMap { msgId -> messageRepository.getMessage(msgId, true) }

    /**
     * Casts the transformed message to Question and keeps the status; SUCCESS expects data to be
     * present, and the else branch, reached for errors, expects an error object.
     */
    val question = completeMessage.map { resource ->
        val question = resource.data?.let { msgTransformer.fromCompleteMessage(it) as Question }
        when (resource.status) {
            Resource.Status.SUCCESS -> Resource.success(question!!)
            Resource.Status.LOADING -> Resource.loading(question)
            else -> Resource.error(resource.error!!, question)
        }
    }


    var position = 0

    /**
     * Until the question has loaded successfully this returns an empty MutableLiveData that never
     * emits, so submissionsByQuestion stays silent; every survey question must have a non-null id.
     */
    private val submissions = question.switchMap { resource ->
        val question = resource.data
        if (question != null && resource.status == Resource.Status.SUCCESS) {
            surveyRepository.getSubmissionsOfSurvey(
                question,
                question.survey.questions.map { q ->
                    q.id!!
                },
                true
            )
        } else {
            return@switchMap MutableLiveData<Resource<List<QuestionSubmissions>>>()
        }
    }

    /**
     * Example: submissions for questions a, a, b become {a: two items, b: one item}; a missing
     * list becomes an empty map, and the status and error are carried over.
     */
    val submissionsByQuestion = submissions.map { resource ->
        val submissionList = resource.data

        val grouped: Map<String, List<QuestionSubmissions>> =
            if (submissionList == null) {
                HashMap()
            } else {
                submissionList.groupBy { s -> s.questionId }
            }

        when (resource.status) {
            Resource.Status.SUCCESS -> Resource.success(grouped)
            Resource.Status.LOADING -> Resource.loading(grouped)
            Resource.Status.ERROR -> Resource.error(resource.error!!, grouped)
        }
    }

    fun setMsgId(msgId: String) {
        // Setting the same id again would re-trigger the whole chain, so only a new id is written.
        if (this.msgId.value == null || this.msgId.value != msgId) {
            this.msgId.value = msgId
        }
    }
}
