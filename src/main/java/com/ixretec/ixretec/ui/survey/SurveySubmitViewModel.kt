/*
 * Loads a message by id, turns it into a survey question, and exposes the survey, its steps and
 * its submission to a form screen. setMessageId starts the chain: messageResource, then
 * questionResource, then survey, which feeds canSubmit, getQuestions and the stepper. canSubmit
 * also depends on the account flow. submitSurvey reads the loaded question and the answers held by
 * FormViewModel, so it needs the message to have finished loading.
 */
package com.ixretec.ixretec.ui.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageListViewModel
import form.FormViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import repositories.AccountRepository
import repositories.MessageRepository
import repositories.SurveyRepository

class SurveySubmitViewModel(
    private val messageRepository: MessageRepository,
    val msgTransformer: CompleteMessageTransformer,
    private val surveyRepository: SurveyRepository,
    private val accountRepository: AccountRepository
) : FormViewModel() {

    private val messageId = MutableLiveData<String>()
    /**
     * switchMap sends a new repository request each time messageId receives a new value.
     */
    private val messageResource = messageId.switchMap { messageRepository.getMessage(it, true) }

    // Converts the loaded message into a Question while keeping the resource status
    val questionResource: LiveData<Resource<Question>> = messageResource.map {
        val l = it.data?.let { data -> msgTransformer.fromCompleteMessage(data) as Question }
        when(it.status) {
            // SUCCESS assumes the message data is present, and the error branch below assumes an
            // error is present; otherwise the !! throws inside the mapping.
            Resource.Status.SUCCESS -> Resource.success(l!!)
            Resource.Status.LOADING -> Resource.loading<Question>(l)
            else -> Resource.error(it.error!!, l)
        }
    }
    /**
     * Stays null while no data has arrived or when the question has no survey.
     */
    private val survey: LiveData<Survey?> = questionResource.map { it.data?.survey }
    private val account = accountRepository.getAccountFlow().asLiveData(viewModelScope.coroutineContext)
    private val companyFlow = accountRepository.getActiveCompanyFlow()
    /**
     * Null companies are dropped, so the last known id stays visible.
     */
    val companyId: LiveData<String> = companyFlow.mapNotNull { it?.id }.asLiveData(viewModelScope.coroutineContext)
    /**
     * Example: a survey with public results and a PRIVATE account gives true; a missing account or
     * survey gives false.
     */
    val canSubmit: LiveData<Boolean> = MessageListViewModel.CombinedLiveData(survey, account) { survey: Survey?, account: Account? ->
        account != null
                && survey != null
                && survey.resultsPublic
                && account.visibility == Account.Visibility.PRIVATE
    }
    val optionItems = formItems.asLiveData(viewModelScope.coroutineContext)
    val currentStep = MutableStateFlow(0)
    /**
     * Emits only after a survey has arrived, and again on every step change; with 5 questions and
     * currentStep 2 it emits FormStepper(2, 5).
     */
    val stepper: Flow<FormStepper> = getQuestions()
        .combine(currentStep) { questions, step -> FormStepper(step, questions.size) }

    fun setMessageId(msgId: String) {
        // Skipping an unchanged id avoids triggering a second repository request for the same
        // message.
        if (messageId.value == null || messageId.value != msgId) {
            messageId.value = msgId
        }
    }

    fun submitSurvey(): LiveData<Resource<SurveySubmission>> {
        // Sends the answers in the order the answer map returns its values.
        val body = SurveySubmissionRequest(answers.value.values.toList())
        // Throws if the question resource or its data is not loaded yet; each call starts a
        // separate save request.
        return surveyRepository.saveSurveySubmission(questionResource.value!!.data!!, body)
    }

    override fun getQuestions(): Flow<List<SurveyQuestion>> =
        survey.asFlow().filterNotNull().map { it.questions ?: emptyList() }

    /**
     * current is the zero-based value from currentStep, and total is the number of survey
     * questions.
     */
    data class FormStepper(val current: Int, val total: Int)
}
