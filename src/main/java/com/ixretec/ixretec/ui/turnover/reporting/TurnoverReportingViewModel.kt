/*
 * Loads an open turnover report and backs its multi-page form: selectReport sets an identifier, a
 * switchMap fetches the report, and the company, period and title are mapped from it. getQuestions
 * lists scheme turnover fields before turnover questions, and the form items are split into those
 * two groups. Both validators replace the shared error map, and submitReport sends every answer.
 * These mapped LiveData compute only while observed, so submitReport needs an observed, loaded
 * report.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.RatingSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.mvp.Resource
import com.chainelsbv.ixretec.diskuss.R
import form.FormViewModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import repositories.AccountRepository
import repositories.TurnoverRepository

class TurnoverReportingViewModel(
        private val turnoverRepository: TurnoverRepository,
        private val accountRepository: AccountRepository) : FormViewModel() {

    /**
     * Keeps a string resource id and its arguments so the title can be built later, once a Context
     * is at hand. For example, a period whose nameShort is "Q1" gives
     * getString(turnover_reporting_form_title, "Q1"), and a null period passes one null argument.
     */
    class FormattedTitle(private val messageResId: Int, private vararg val formatArgs: Any?) {

        fun format(context: Context) = context.getString(messageResId, *formatArgs)
    }


    /**
     * This is the start of the derived chain and only selectReport writes it; each write, even of
     * an equal id, makes the switchMap run loadOpenReport again.
     */
    private val reportId: MutableLiveData<TurnoverIdentifier> = MutableLiveData()

    /** the report */
    private val openReport: LiveData<OpenTurnoverReport> =
            reportId.switchMap { loadOpenReport(it) }

    /**
     * companyOf tolerates a null report and yields null for it.
     */
    private val company: LiveData<Company?> =
            openReport.map { companyOf(it) }

    /**
     * Together with nonTurnoverQuestions, this splits every formItems list in two, with nothing
     * lost or duplicated. distinctUntilChanged drops a filtered list equal to the previous one, so
     * this half stays quiet when only the other half changed.
     */
    private val turnoverFieldQuestions = formItems.map {
        it.filter { item -> item.question is TurnoverField }
    }.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
    private val nonTurnoverQuestions = formItems.map {
        it.filter { item -> item.question !is TurnoverField }
    }.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
    /**
     * Holds only the MoneyAnswer values of the answer map and re-emits only when that list differs
     * from the last one.
     */
    private val moneyAnswers =
            answersLiveData.map { answers ->
                answers.values.filterIsInstance<MoneyAnswer>()
            }.distinctUntilChanged()

    init {
        answersLiveData.map(this::nonMoneyAnswersOf)
    }

    private val period: LiveData<TurnoverPeriod?> =
            openReport.map { periodOf(it) }

    private val periodTitle: LiveData<FormattedTitle> =
            period.map { titleFor(it) }

    private val account: LiveData<Account> =
            accountRepository.getAccountFlow().asLiveData(viewModelScope.coroutineContext)

    val _openReport: LiveData<OpenTurnoverReport> get() = openReport

    val _period: LiveData<TurnoverPeriod?> get() = period

    val _periodTitle: LiveData<FormattedTitle> get() = periodTitle

    fun getCompany() = company

    fun getAccount() = account

    fun getMoneyAnswers() = moneyAnswers

    fun getTurnoverFieldQuestions() = turnoverFieldQuestions

    fun getNonTurnoverQuestions() = nonTurnoverQuestions

    /**
     * Reloads only when the id changes or force is set; reset runs after the new id is stored. For
     * example, selectReport(a, false) called twice triggers one load, while a following
     * selectReport(a, true) triggers a second.
     */
    fun selectReport(reportId: TurnoverIdentifier, force: Boolean) {
        if (this.reportId.value != reportId || force) {
            this.reportId.value = reportId
            reset()
        }
    }

    /**
     * A null report or scheme, or a missing list, contributes nothing, so the result can be an
     * empty list; fields always precede questions.
     */
    override fun getQuestions() = _openReport.map {
        val allFields = it?.scheme?.turnoverFields ?: listOf()
        val allQuestions = allFields.toMutableList<SurveyQuestion>()
        allQuestions.addAll(it?.scheme?.turnoverQuestions ?: listOf())
        allQuestions
    }.asFlow()

    /**
     * Needs a loaded openReport and a non-null answers value, otherwise the !! throws. Every
     * answer, money and non-money alike, goes into the one request.
     */
    fun submitReport(): LiveData<Resource<TurnoverReport>> {
        val openReport = this.openReport.value!!
        val scheme = openReport.scheme
        val period = openReport.period
        val answers = answers.value!!.values.toList()

        val request = SurveySubmissionRequest(answers)

        return turnoverRepository.saveReport(scheme, period,
                TurnoverReportSubmission(request))
    }

    /**
     * Checks only TurnoverField items, each of which must carry a MoneyAnswer for the cast to
     * hold. Errors map each item id to the message resource returned by validate. For example, two
     * fields with one invalid give a one-entry map and false.
     */
    fun validateTurnoverFields(): Boolean {
        val errors = mutableMapOf<String, Int>()
        formItems.value!!.forEach { file ->
            val question = file.question

            if (question is TurnoverField) {
                val answer = file.answer as MoneyAnswer

                val errorMessageResId = question.validate(answer)
                if (errorMessageResId != null) {
                    errors[file.id] = errorMessageResId
                }
            }
        }

        // Replaces the whole error map, so errors left by validateAllQuestions are cleared.
        validationErrorsFlow.value = errors

        return errors.isEmpty()
    }

    /**
     * Validates the questions of the form that are not turnover fields.
     *
     * @return if the form is valid
     */
    fun validateAllQuestions(): Boolean {
        val errors = mutableMapOf<String, Int>()
        formItems.value!!.forEach { file ->
            val question = file.question
            val answer = file.answer

            if (question is TurnoverField) {
                // Validation for turnover field are done by validateTurnoverFields()
            } else {
                // Each question type is paired with its answer type by a cast; a question of any
                // other type yields null and so counts as valid.
                val errorMessageResId: Int? = when (question) {
                    is OpenSurveyQuestion -> question.validate(answer as OpenSurveyAnswer)
                    is SingleChoiceSurveyQuestion -> question.validate(answer as SingleChoiceSurveyAnswer)
                    is MultiChoiceSurveyQuestion -> question.validate(answer as MultiChoiceSurveyAnswer)
                    is StarSurveyQuestion -> question.validate(answer as RatingSurveyAnswer)
                    is UploadSurveyQuestion -> question.validate(answer as UploadSurveyAnswer)
                    is TurnoverField -> question.validate(answer as MoneyAnswer)
                    else -> null
                }

                if (errorMessageResId != null) {
                    errors[file.id] = errorMessageResId
                }
            }
        }
        // Like validateTurnoverFields, this overwrites the shared map and drops any turnover-field
        // errors.
        validationErrorsFlow.value = errors

        return errors.isEmpty()
    }

    private fun periodOf(openReport: OpenTurnoverReport?): TurnoverPeriod? {
        return openReport?.period
    }

    private fun loadOpenReport(reportId: TurnoverIdentifier): LiveData<OpenTurnoverReport> {
        return turnoverRepository.getOpenTurnoverReport(reportId)
    }

    private fun titleFor(period: TurnoverPeriod?): FormattedTitle = FormattedTitle(
            R.string.turnover_reporting_form_title,
            period?.nameShort)

    private fun companyOf(openReport: OpenTurnoverReport?): Company? {
        return openReport?.company
    }

    /**
     * This is the complement of moneyAnswers: it keeps every answer that is not a MoneyAnswer, in
     * map value order.
     */
    private fun nonMoneyAnswersOf(answersMap: Map<String, SurveyAnswer>): List<SurveyAnswer> {
        return answersMap.values.filter { answer -> answer !is MoneyAnswer }
    }

}
