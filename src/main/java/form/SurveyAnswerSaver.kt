/*
 * Writes survey inputs into the form view model and uploads the files selected across all
 * questions. Each save method casts the question to the type that matches its input. It marks the
 * form dirty only for non-empty input, yet still stores empty answers. uploadFiles gathers pending
 * files from every upload answer and observes a single upload. UploadObserver then moves each
 * finished file from an answer's pending list into its uploaded list and reports the outcome
 * through UploadListener.
 */
package form

import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.uploader.UploaderViewModel
import upload.selection.SelectedFile
import upload.UploadResult

@Suppress("unchecked_cast")
class SurveyAnswerSaver(private val viewModel: FormViewModel, fragmentManager: FragmentManager) :
    SurveyAnswerHandler {

    /**
     * An empty star list still overwrites the stored rating, without marking the form dirty.
     */
    override fun saveStarAnswer(question: FormQuestion, input: StarInput) {
        if (input.answers.isNotEmpty()) {
            viewModel.setDirty(true)
        }
        viewModel.setRatingAnswer(question.question as StarSurveyQuestion, input.answers)
    }

    override fun saveSingleChoice(question: FormQuestion, input: RadioButtonInput) {
        // A selection of -1 means nothing was chosen, so neither the answer nor the dirty flag
        // changes.
        if (input.selected > -1) {
            viewModel.setDirty(true)
            viewModel.setSingleChoiceAnswer(
                question.question as SingleChoiceSurveyQuestion,
                input.selected,
                input.otherAnswer
            )
        }
    }

    override fun saveTurnover(question: FormQuestion, input: MoneyInput) {

        // Compared with the Int 0, so only that boxed value counts as empty.
        if (input.value != 0) {
            viewModel.setDirty(true)
        }
        viewModel.setMoneyAnswer(question.question as TurnoverField, input.value, input.formattedValue)
    }

    override fun saveMultiChoice(question: FormQuestion, input: CheckboxInput) {

        if (input.selected.isNotEmpty()) {
            viewModel.setDirty(true)
        }
        viewModel.setMultiChoiceAnswer(
            question.question as MultiChoiceSurveyQuestion,
            input.selected,
            input.otherAnswer
        )
    }

    override fun saveOpenAnswer(question: FormQuestion, input: OpenInput) {

        if (input.answer.isNotEmpty()) {
            viewModel.setDirty(true)
        }
        viewModel.setOpenAnswer(question.question as OpenSurveyQuestion, input.answer)
    }

    /**
     * A new file selection replaces the pending list and keeps already uploaded files.
     */
    override fun saveUpload(question: FormQuestion, input: UploadInput) {
        if (input.files.isNotEmpty()) {
            viewModel.setDirty(true)
        }
        // Files that were uploaded already stay in the answer beside the new selection.
        val uploaded = (viewModel.answers.value[question.id] as? UploadSurveyAnswer)?.answers
        viewModel.setUploadAnswer(question.question as UploadSurveyQuestion, input.files, uploaded ?: emptyList())
    }

    /**
     * Collects pending files from the current form items and uploads them in one request. When
     * there are none, it reports success right away without starting an upload.
     */
    fun uploadFiles(
        lifecycleOwner: LifecycleOwner,
        uploadViewModel: UploaderViewModel,
        progressBar: ProgressBar,
        activeCompany: String,
        uploadListener: UploadListener
    ) {
        // Assumes every form item is a FormQuestion.
        val questions = viewModel.formItems.value as List<FormQuestion>
        val filesToUpload = mutableListOf<SelectedFile>()
        for (question in questions) {
            if (question.answer is UploadSurveyAnswer) {
                filesToUpload.addAll(question.answer.filesToUpload)
            }
        }
        if (filesToUpload.size > 0) {
            // The bar shows two steps, and success moves it to the first.
            progressBar.isIndeterminate = false
            progressBar.max = 2
            uploadViewModel.uploadFiles(
                filesToUpload,
                activeCompany
            )
                .observe(lifecycleOwner, UploadObserver(questions, this, progressBar, uploadListener))
        } else {
            uploadListener.onUploadSucceeded()
        }
    }

    /**
     * Receives the state of the upload started by uploadFiles.
     */
    interface UploadListener {

        fun onUploadSucceeded()

        fun onUploadFailed()

        fun onUploadRetry()
    }

    /**
     * Follows the upload result and updates the stored answer for each uploaded file.
     */
    class UploadObserver(
        private val questions: List<FormQuestion>,
        private val saver: SurveyAnswerSaver,
        private val progressBar: ProgressBar,
        private val listener: UploadListener
    ) :
        ResourceObserver<Resource<List<UploadResult>>>() {

        override fun onLoading(resource: Resource<List<UploadResult>>?) {
            // Every loading emission is reported as a retry.
            listener.onUploadRetry()
        }

        override fun onSuccess(resource: Resource<List<UploadResult>>?) {
            // For each result, scans the upload questions and reads the latest answer from the
            // view model rather than the question snapshot.
            for (result in resource!!.data!!) {
                for (question in questions) {
                    if (question.question is UploadSurveyQuestion) {
                        // An upload question that has no answer in the map has no file here.
                        val answer = saver.viewModel.answers.value!![question.id] as? UploadSurveyAnswer ?: continue
                        val uploaded = answer.answers.toMutableList()
                        val toUpload = answer.filesToUpload.toMutableList()
                        // Example: pending [a, b] and result for a gives uploaded plus a's file
                        // and pending [b]. A result matching no pending list changes nothing.
                        if (answer.filesToUpload.contains(result.selectedFile)) {
                            uploaded.add(result.file)
                            toUpload.remove(result.selectedFile)
                            saver.viewModel.setUploadAnswer(question.question, toUpload, uploaded)
                        }
                    }
                }
            }
            // Success is reported only after every result has been applied.
            progressBar.progress = 1
            listener.onUploadSucceeded()
        }

        override fun onError(resource: Resource<List<UploadResult>>?) {
            listener.onUploadFailed()
        }
    }
}
