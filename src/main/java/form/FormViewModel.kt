/*
 * Keeps a form's answers in a map keyed by question id and combines them with the questions from
 * getQuestions and the latest validation errors into the formItems list the UI shows. Each
 * set…Answer method builds a fresh answer with SurveyAnswer.createInstance, fills it in and swaps
 * in a new map so observers are notified. validate checks every question against its current
 * answer and publishes error message ids by question id, and these flow back into formItems. A
 * separate dirty flag is set by callers and cleared by reset.
 */
package form

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MoneyAnswerValue
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.RatingSurveyAnswer
import com.ixretec.ixretec.api.model.RowAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import upload.selection.SelectedFile

abstract class FormViewModel : ViewModel() {

    private val answersFlow = MutableStateFlow<Map<String, SurveyAnswer>>(emptyMap())
    val answers: StateFlow<Map<String, SurveyAnswer>> = answersFlow.asStateFlow()
    /**
     * Exposes the same answers as LiveData for observers that do not collect flows.
     */
    val answersLiveData: LiveData<Map<String, SurveyAnswer>> =
        answers.asLiveData(viewModelScope.coroutineContext)

    /**
     * Values are error message resource ids keyed by question id. The flow is protected so
     * subclasses can publish errors too.
     */
    protected val validationErrorsFlow = MutableStateFlow<Map<String, Int>>(emptyMap())
    private var dirty: Boolean = false

    abstract fun getQuestions(): Flow<List<SurveyQuestion>>

    /**
     * Deferring with lazy keeps the abstract getQuestions from running during base-class
     * construction, before subclass fields are initialised. Eager sharing keeps formItems.value up
     * to date once it is first accessed. A question with no stored answer gets a default one from
     * createInstance, and a question with a null id throws.
     */
    val formItems: StateFlow<List<FormQuestion>> by lazy {
        combine(
            answersFlow,
            getQuestions().distinctUntilChanged(),
            validationErrorsFlow
        ) { answersMap, questions, validationErrors ->
            questions.map { question ->
                FormQuestion(
                    question.id!!, question,
                    answersMap[question.id] ?: SurveyAnswer.createInstance(question),
                    error = validationErrors[question.id]
                )
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )
    }

    init {
        reset()
    }

    fun reset() {
        answersFlow.value = emptyMap()
        dirty = false
    }

    /**
     * The map is copied and reassigned because changing it in place would not make the StateFlow
     * emit. For example, {a: A1} plus an answer for b becomes {a: A1, b: B1}, and a later answer
     * for a replaces A1.
     */
    private fun putAnswer(answer: SurveyAnswer) {
        val existingAnswers = answersFlow.value.toMutableMap()
        existingAnswers[answer.questionId] = answer
        answersFlow.value = existingAnswers
    }

    fun setMultiChoiceAnswer(
        question: MultiChoiceSurveyQuestion,
        rawAnswer: Set<Int>,
        other: String?
    ) {
        val answer = SurveyAnswer.createInstance(question) as MultiChoiceSurveyAnswer
        answer.answers = rawAnswer.toList()
        answer.otherOptionValue = other
        putAnswer(answer)
    }

    fun setOpenAnswer(question: OpenSurveyQuestion, rawAnswer: String) {
        val answer = SurveyAnswer.createInstance(question) as OpenSurveyAnswer
        answer.answer = rawAnswer
        putAnswer(answer)
    }

    fun setSingleChoiceAnswer(
        question: SingleChoiceSurveyQuestion,
        rawAnswer: Int,
        other: String?
    ) {
        val answer = SurveyAnswer.createInstance(question) as SingleChoiceSurveyAnswer
        answer.answer = rawAnswer
        answer.otherOptionValue = other
        putAnswer(answer)
    }

    fun setRatingAnswer(
        question: StarSurveyQuestion,
        rawAnswer: Map<Int, RowAnswer>
    ) {
        val answer = SurveyAnswer.createInstance(question) as RatingSurveyAnswer
        // Only the row answers are kept. The map keys are dropped, and the order follows the map's
        // iteration order.
        answer.answers = rawAnswer.values.toList()
        putAnswer(answer)
    }

    fun setMoneyAnswer(
        question: TurnoverField,
        rawAnswer: Number,
        formattedAnswer: String
    ) {
        val answer = SurveyAnswer.createInstance(question) as MoneyAnswer
        // Stores the question's currency, the formatted text and the raw number as a string, such
        // as 1500 becoming "1500".
        answer.answer =
            MoneyAnswerValue(
                "",
                question.currency,
                formattedAnswer,
                rawAnswer.toString()
            )
        putAnswer(answer)
    }

    fun setUploadAnswer(
        question: UploadSurveyQuestion,
        rawAnswer: List<SelectedFile>?,
        alreadySaved: List<File> = emptyList()
    ) {
        // A null list leaves any stored answer unchanged, while an empty list still replaces it.
        if (rawAnswer != null) {
            val answer = SurveyAnswer.createInstance(question) as UploadSurveyAnswer
            answer.filesToUpload = rawAnswer
            answer.answers = alreadySaved
            putAnswer(answer)
        }
    }

    /**
     * None of the answer setters changes this flag, so callers must set it themselves.
     */
    fun setDirty(hasModifiedAnswers: Boolean) {
        this.dirty = hasModifiedAnswers
    }

    fun isDirty() = dirty

    fun validate(): Boolean {
        val validationResults = mutableMapOf<String, Int>().apply {
            // Reads the current snapshot. If the combined flow has not emitted yet, the list is
            // empty and validate returns true.
            for (formQuestion in formItems.value) {
                val question = formQuestion.question
                val answer = formQuestion.answer

                // Each question type is paired with its answer type. Unanswered questions are
                // checked against their default answers, and types not listed here never report an
                // error.
                val errorMessageId: Int? = when (question) {
                    is OpenSurveyQuestion -> question.validate(answer as OpenSurveyAnswer)
                    is SingleChoiceSurveyQuestion -> question.validate(answer as SingleChoiceSurveyAnswer)
                    is MultiChoiceSurveyQuestion -> question.validate(answer as MultiChoiceSurveyAnswer)
                    is StarSurveyQuestion -> question.validate(answer as RatingSurveyAnswer)
                    is UploadSurveyQuestion -> question.validate(answer as UploadSurveyAnswer)
                    is TurnoverField -> question.validate(answer as MoneyAnswer)
                    else -> null
                }

                if (errorMessageId != null) {
                    put(formQuestion.id, errorMessageId)
                }
            }
        }

        // Replaces all earlier errors, so a question that now passes loses its error in formItems.
        validationErrorsFlow.value = validationResults

        return validationResults.isEmpty()
    }
}
