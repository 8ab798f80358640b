/*
 * Builds a single-choice survey question from title and content fields plus a growable list of
 * answer strings shown in a RecyclerView. AnswerAdapter owns that list, and each row's text
 * watcher writes edits back into it by position. onSaveInstanceState serialises the list under
 * "answers", and onViewCreated either restores it or starts with two empty answers. saveFields
 * copies title and content to the inherited message and, when at least one answer exists, attaches
 * a company survey holding one question built from the title and the adapter's answers.
 * validateForm checks only the title and content.
 */
package app.composer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdvancedSettingsBinding
import app.ui.binding.AnswerViewBinding
import app.ui.binding.CreateSurveyBinding
import app.ui.binding.SummaryLineBinding as SummaryBinding
import butterknife.ButterKnife
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveyUserType
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.Validator
import forms.createForm
import formfields.InputLayoutRules

class SurveyQuestionFragment : SurveyFormFragment<CreateSurveyBinding>(layoutResId = R.layout.create_question) {

    companion object {
        /**
         * This is the number of blank answer rows shown on first creation, and it gives rows A and
         * B.
         */
        private const val INITIAL_ANSWER_COUNT = 2
    }

    override val advancedSettings: AdvancedSettingsBinding
        get() = requireBinding().advancedSettings

    override val summaryLine: SummaryBinding
        get() = requireBinding().summaryLine

    /**
     * It stays null until onViewCreated, so each answerAdapter!! before that point throws.
     */
    private var answerAdapter: AnswerAdapter? = null

    private fun requireBinding(): CreateSurveyBinding = binding as CreateSurveyBinding

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CreateSurveyBinding {
        return CreateSurveyBinding.inflate(inflater, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This relies on onViewCreated having run. The key must match the one read back in
        // onViewCreated.
        outState.putSerializable("answers", answerAdapter!!.answers)
    }

    override fun saveFields() {
        super.saveFields()
        message.title = requireBinding().formSurvey.editTextMessagTitle.editText!!.text.toString()
        message.content = requireBinding().formSurvey.editTextMessagContent.editText!!.text.toString()

        // The survey is built on every save but only attached when the answer list is non-empty.
        val survey = Survey(
                type = SurveyUserType.COMPANY,
                isGatewayInbox = true
        )
        // The question text is read from the same title field as message.title, so the two are
        // equal.
        val question = SingleChoiceSurveyQuestion(
                text = requireBinding().formSurvey.editTextMessagTitle.editText!!.text.toString(),
                answers = answerAdapter!!.answers,
                surveyQuestionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION
        )
        // With zero answers, the message's survey is left as it was. The cast throws if message is
        // not a Question.
        if (answerAdapter!!.itemCount > 0) {
            survey.questions = listOf(question)
            (message as Question).survey = survey
        }
    }

    override fun validateForm(validationListener: Validator.ValidationListener) {
        val questionTitleFormRules = createForm(this) {
            addTextInput(requireBinding().formSurvey.editTextMessagTitle, builder = QuestionTitleValidationRules::applyTitleRules)
            addTextInput(requireBinding().formSurvey.editTextMessagContent, builder = QuestionContentValidationRules::applyContentRules)
        }
        // Only an empty result list triggers onValidationSucceeded, and the answers themselves are
        // not checked.
        if (questionTitleFormRules.collectResults().isEmpty()) {
            validationListener.onValidationSucceeded()
        }
    }

    fun addAnswer() {
        // The old count is the index of the new row; for example, with 3 answers the blank one
        // lands at index 3, so notifyItemInserted(3) is called.
        val previousAnswerCount = answerAdapter!!.itemCount
        answerAdapter!!.addEmptyAnswer()
        answerAdapter!!.notifyItemInserted(previousAnswerCount)
    }

    private fun onAddAnswerClick(unused: View) {
        addAnswer()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The info icon is placed at the left of infoText at its intrinsic size.
        val crossDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_info)
        requireBinding().formSurvey.infoText.setCompoundDrawablesWithIntrinsicBounds(crossDrawable, null, null, null)

        answerAdapter = AnswerAdapter()
        requireBinding().formSurvey.answersRecycler.layoutManager = LinearLayoutManager(context)
        requireBinding().formSurvey.answersRecycler.adapter = answerAdapter
        // With nested scrolling off, the list does not run its own nested scroll and moves with
        // its scrolling parent instead.
        requireBinding().formSurvey.answersRecycler.isNestedScrollingEnabled = false
        // The list size changes as answers are added, so the size is not fixed.
        requireBinding().formSurvey.answersRecycler.setHasFixedSize(false)

        // On a fresh start the list gets two blank answers. On recreation the saved ArrayList
        // replaces it entirely, through an unchecked cast.
        if (savedInstanceState == null) {
            for (i in 0 until INITIAL_ANSWER_COUNT) {
                answerAdapter!!.addEmptyAnswer()
            }
        } else {
            answerAdapter!!.answers = savedInstanceState.getSerializable("answers") as ArrayList<String>
        }
        // A full refresh covers both branches, since neither sends per-item notifications.
        answerAdapter!!.notifyDataSetChanged()
        requireBinding().formSurvey.addAnswerButton.setOnClickListener { onAddAnswerClick(it) }
    }

    private object QuestionTitleValidationRules {
        fun applyTitleRules(rules: InputLayoutRules) {
            rules.required().errorMessage(R.string.error_required_field)
            rules.length().atLeast(1).atMost(100).errorMessage(R.string.error_invalid_length)
        }
    }

    private object QuestionContentValidationRules {
        fun applyContentRules(rules: InputLayoutRules) {
            rules.required().errorMessage(R.string.error_required_field)
            rules.length().atLeast(1).atMost(3000).errorMessage(R.string.error_invalid_length)
        }
    }

    /**
     * Holds the generated row binding so the adapter can reach the letter and answer fields.
     */
    class AnswerViewHolder(val binding: AnswerViewBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            ButterKnife.bind(this, binding.root)
        }
    }

    inner class AnswerAdapter : RecyclerView.Adapter<AnswerViewHolder>() {

        /**
         * The index in this list equals the adapter position of the row showing it.
         */
        var answers: ArrayList<String> = ArrayList()

        // Maps 1..26 to the letters A..Z
        private fun letterFor(i: Int): String? {
            // For example, 1 gives 'A' - 1 + 1 = 'A' and 3 gives 'C'. Anything outside 1..26, such
            // as row 27, returns null and shows no letter.
            if (i < 1 || i > 26) {
                return null
            }
            return ('A'.minus(1) + i).toString()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
            // The inner class uses the fragment's context for inflating, so rows need the fragment
            // to be attached.
            val binding = AnswerViewBinding.inflate(LayoutInflater.from(context), parent, false)
            return AnswerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
            val answer = answers[position]
            // Positions start at 0, so position 0 maps to letterFor(1), which is 'A'.
            holder.binding.letter.text = letterFor(position + 1)
            holder.binding.answerEditText.setText(answer)
            holder.binding.answerEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

                // Writes to the holder's current adapter position rather than the captured one, so
                // edits go to the row it now shows.
                override fun afterTextChanged(editable: Editable) {
                    answers[holder.adapterPosition] = "" + editable
                }
            })
        }

        override fun getItemCount(): Int = answers.size

        /**
         * Only appends; callers must notify the adapter themselves, as addAnswer and onViewCreated
         * do.
         */
        fun addEmptyAnswer() {
            answers.add("")
        }
    }
}
