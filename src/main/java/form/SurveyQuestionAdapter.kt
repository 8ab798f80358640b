/*
 * Binds a list of FormQuestion items to RecyclerView rows, with one view-holder subclass per
 * SurveyQuestionType, and reports edits back through SurveyAnswerHandler. The adapter maps each
 * item's question type to a view type by ordinal and inflates a survey or form layout depending on
 * surveyMode. QuestionViewHolder.bind fills the shared title, count, explanation and error views,
 * and then each subclass builds its own inputs. User input goes from widget listeners to
 * answerListener, with the item looked up through questionAt(adapterPosition). Updated answers and
 * error codes come back as Bundle payloads and reach bindAnswer or showError without a full
 * rebind. Most bindAnswer overrides compare the stored value with what the widget shows and write
 * only on a difference, because those writes fire the same listeners that save answers.
 */
package form

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import app.ui.view.hide
import app.ui.view.markRequired
import app.ui.view.show
import com.ixretec.ixretec.api.model.MoneyAnswer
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
import com.ixretec.ixretec.api.model.SurveyOption
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.util.CurrencyFormatter
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.res.ResourcesCompat
import java.math.BigDecimal
import java.text.ParseException
import upload.selection.SelectedFile
import widget.OptionRadioButton

/**
 * surveyMode chooses between the survey_question_* and form_field_* layouts in onCreateViewHolder.
 * When it is false, several holders move the question text and explanation into the input layout's
 * hint and helper text. fragmentManager is passed on to UploadViewHolder, which hosts one
 * FilePickerFragment per upload question.
 */
class SurveyQuestionAdapter(
        context: Context,
        private val fragmentManager: FragmentManager,
        private val answerListener: SurveyAnswerHandler,
        private val surveyMode: Boolean = true): BaseContentAdapter<FormQuestion, SurveyQuestionAdapter.QuestionViewHolder>(context) {

    companion object {

        /**
         * Picks the type hint shown under a question. Single-choice and multi-choice each have one
         * string, and upload questions pick one of four from isImagesOnly and isAllowMultiple; for
         * example, images-only with isAllowMultiple false gives
         * question_type_upload_expl_one_image. Open, star and any other type give null, and bind
         * then leaves the hint label untouched.
         */
        private fun explanationResFor(question: FormQuestion): Int? {
            val surveyQuestion: SurveyQuestion = question.question
            return when (surveyQuestion) {
                is OpenSurveyQuestion -> null
                is SingleChoiceSurveyQuestion -> R.string.question_type_singlechoice_expl
                is MultiChoiceSurveyQuestion -> R.string.question_type_multichoice_expl
                is UploadSurveyQuestion ->
                    if (surveyQuestion.isImagesOnly)
                        if (surveyQuestion.isAllowMultiple) R.string.question_type_upload_expl_multi_image
                        else R.string.question_type_upload_expl_one_image
                    else
                        if (surveyQuestion.isAllowMultiple) R.string.question_type_upload_expl_multi_file
                        else R.string.question_type_upload_expl_one_file
                is StarSurveyQuestion -> null
                else -> null
            }
        }
    }


    /**
     * Invoked with no arguments after each file selection in an upload picker; within this
     * adapter, that callback is the only place it is called.
     */
    var listener: (() -> Unit)? = null

    /**
     * Nullable wrapper that the listeners call with adapterPosition, so each save is skipped
     * through ?.also when no item comes back.
     */
    private fun questionAt(position: Int): FormQuestion? {
        return getItem(position)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    /**
     * Partial rebind path: only the first payload is read, and it must be a Bundle. An "answer"
     * entry goes to bindAnswer and an "error" entry goes to showError, where 0 clears the error. A
     * bundle may carry both, and the answer is applied first. An empty payload list falls back to
     * the full bind above.
     */
    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int, payloads: MutableList<Any>) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        val bundle = payloads[0] as Bundle
        if (bundle.containsKey("answer")) {
            holder.bindAnswer(bundle.getSerializable("answer") as SurveyAnswer)
        }
        if (bundle.containsKey("error")) {
            holder.showError(bundle.getInt("error"))
        }
    }


    /**
     * viewType is the ordinal produced by getItemViewType, so SurveyQuestionType.values() is
     * indexed in that same enum order. The when has a branch for each constant, as an expression
     * with no else must.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val type = when(SurveyQuestionType.values()[viewType]) {

            SurveyQuestionType.OPENSURVEYQUESTION -> {
                val view = LayoutInflater.from(parent.context).inflate(if (surveyMode) R.layout.survey_question_open else R.layout.form_field_open,
                        parent, false)
                OpenQuestionViewHolder(view)
            }
            SurveyQuestionType.SINGLECHOICESURVEYQUESTION -> {
                val view = LayoutInflater.from(parent.context).inflate(if (surveyMode) R.layout.survey_question_single else R.layout.form_field_single,
                        parent, false)
                SingleChoiceViewHolder(view)
            }
            SurveyQuestionType.MULTICHOICESURVEYQUESTION -> {
                val view = LayoutInflater.from(parent.context).inflate(if (surveyMode) R.layout.survey_question_multi else R.layout.form_field_multi,
                        parent, false)
                MultiChoiceViewHolder(view)
            }
            SurveyQuestionType.UPLOADSURVEYQUESTION -> {
                val view = LayoutInflater.from(parent.context).inflate(if (surveyMode) R.layout.survey_question_upload else R.layout.form_field_upload,
                        parent, false)
                UploadViewHolder(view, fragmentManager)
            }
            SurveyQuestionType.STARSURVEYQUESTION -> {
                val view = LayoutInflater.from(parent.context).inflate(if (surveyMode) R.layout.survey_question_star else R.layout.form_field_star,
                        parent, false)
                StarViewHolder(view)
            }
            // Money questions use the open-field layout in both modes, so MoneyViewHolder finds
            // the same edit-text and input-layout ids as OpenQuestionViewHolder.
            SurveyQuestionType.MONEYQUESTION -> {
                val view = LayoutInflater.from(parent.context).inflate(if (surveyMode) R.layout.form_field_open else R.layout.form_field_open,
                        parent, false)
                MoneyViewHolder(view)
            }
            // In survey mode, turnover fields reuse the open-field layout; form mode uses
            // form_field_turnover.
            SurveyQuestionType.TURNOVERFIELD-> {
                val view = LayoutInflater.from(parent.context).inflate(if (surveyMode) R.layout.form_field_open else R.layout.form_field_turnover,
                        parent, false)
                TurnoverViewHolder(view)
            }
        }

        // Return the completed view holder
        return type
    }


    /**
     * Lets a holder drop per-row state before it is reused; the base reset does nothing, and no
     * holder here overrides it.
     */
    override fun onViewRecycled(holder: QuestionViewHolder) {
        super.onViewRecycled(holder)
        holder.reset()
    }


    /**
     * Stores the question type's ordinal as the view type, which onCreateViewHolder turns back
     * into the enum. Reordering SurveyQuestionType changes these numbers but keeps both sides
     * consistent.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).question.questionType.ordinal
    }



    /**
     * Edits a money answer as plain numeric text. Each text change is saved as an OpenInput, and
     * the stored formattedValue is written back into the field.
     */
    open inner class MoneyViewHolder(itemView: View): QuestionViewHolder(itemView) {


        private val inputField = itemView.findViewById<TextInputEditText>(R.id.survey_open_answer_edit_text)


        init {
            // Registered once per holder, not once per bind, so it keeps firing across rebinds and
            // reads the current item through adapterPosition at the moment of the edit. Text set
            // during bind also passes through it.
            inputField.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    questionAt(adapterPosition)?.also {
                        answerListener.saveOpenAnswer(it, OpenInput(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })

        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val answer = question.answer as MoneyAnswer?

            val inputLayout = itemView.findViewById<TextInputLayout>(R.id.survey_open_answer_input)

            // Tags the edit text with the question id under the survey_error_msg key, the same key
            // the other holders use on their input views.
            inputField.setTag(R.id.survey_error_msg, question.id)
            inputField.inputType = InputType.TYPE_CLASS_NUMBER


            // With no formattedValue, the field gets a single space rather than being left empty.
            // setText also triggers the watcher above, so binding saves the shown text as the
            // answer.
            val text = if ((question.answer as MoneyAnswer).answer?.formattedValue != null) {
                (question.answer as MoneyAnswer).answer!!.formattedValue
            } else {
                " "
            }

            inputField.setText(text)

            // In form mode, the question text becomes the input hint and the explanation becomes
            // the helper text. The separate title and explanation views, which the base bind
            // filled, are hidden when present.
            if (!surveyMode) {
                inputLayout.hint = question.question.question
                inputLayout.helperText = question.question.explanation

                itemView.findViewById<TextView>(R.id.question_title)?.hide()
                itemView.findViewById<TextView>(R.id.question_explanation)?.hide()
            }
        }

        /**
         * Writes only when the stored text (a single space when there is none) differs from what
         * the field holds. setText moves the cursor and fires the watcher, so rewriting an echo of
         * the user's own edit would disturb typing.
         */
        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is MoneyAnswer) {

                val dbValue = inputField.text.toString()

                val formattedValue = if(answer.answer?.formattedValue != null) {
                    answer.answer?.formattedValue
                } else {
                    " "
                }

                if (dbValue != formattedValue) {
                    if (answer.answer?.formattedValue != null) {
                        inputField.setText(answer.answer?.formattedValue)
                    } else {
                        inputField.setText(" ")
                    }
                }
            }
        }
    }



    /**
     * Edits free-text or numeric answers. The input type and character counter follow the
     * question's format, each change is saved as an OpenInput, and errors show on the
     * TextInputLayout itself rather than on the shared error label.
     */
    inner class OpenQuestionViewHolder(itemView: View): QuestionViewHolder(itemView) {

        private val inputLayout = itemView.findViewById<TextInputLayout>(R.id.survey_open_answer_input)
        private val inputField = itemView.findViewById<TextInputEditText>(R.id.survey_open_answer_edit_text)


        init {

            // Hides the soft keyboard whenever the field loses focus.
            inputField.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(view, hasFocus)
            }
            inputField.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    questionAt(adapterPosition)?.also {
                        answerListener.saveOpenAnswer(it, OpenInput(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })

        }

        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (!hasFocus) {
                hideKeyboard(view)
            }
        }

        private fun hideKeyboard(view: View) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val answer = question.answer as OpenSurveyAnswer?
            val realQuestion = question.question as OpenSurveyQuestion


            inputField.setTag(R.id.survey_error_msg, question.id)

            // Format sets the keyboard and counter. NUMERIC gives a number keyboard with no
            // counter, while SHORT_TEXT and LONG_TEXT allow several lines and show the counter.
            when (realQuestion.format) {
                OpenSurveyQuestion.Format.NUMERIC -> {
                    inputField.inputType = InputType.TYPE_CLASS_NUMBER
                    inputLayout.isCounterEnabled = false
                }
                OpenSurveyQuestion.Format.SHORT_TEXT -> {
                    inputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                    inputField.isSingleLine = false
                    inputLayout.isCounterEnabled = true

                }
                OpenSurveyQuestion.Format.LONG_TEXT -> {
                    inputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE
                    inputField.isSingleLine = false
                    inputLayout.isCounterEnabled = true
                }
            }

            // Restores the stored text. bindAnswer writes only when it differs, so rebinding the
            // same row leaves the cursor where it is.
            bindAnswer(question.answer)

            if (!surveyMode) {
                itemView.findViewById<View>(R.id.question_title).hide()
                itemView.findViewById<View>(R.id.question_explanation).hide()
                inputLayout.hint = question.question.question
                inputLayout.helperText = question.question.explanation
                // markRequired is applied only in form mode, where the title that would carry the
                // base bind's asterisk is hidden.
                if(question.question.isRequired) {
                    inputLayout.markRequired()
                }
            }
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is OpenSurveyAnswer) {
                val dbAnswer = itemView.findViewById<TextInputEditText>(R.id.survey_open_answer_edit_text)
                // A null answer counts as empty text, so a blank field with no stored answer is
                // left untouched.
                if ((answer.answer ?: "") != dbAnswer.text.toString()) {
                    dbAnswer.setText(answer.answer)
                }
            }
        }

        /**
         * Replaces the base label handling. The base bind calls showError by dispatch, so both
         * full binds and "error" payloads set the error on the TextInputLayout, and 0 clears it.
         */
        override fun showError(error: Int) {
            if (error != 0) {
                inputLayout.error = inputLayout.context.getString(error)
            } else {
                inputLayout.error = null
            }
        }

    }




    /**
     * Builds one radio button per option at bind time and saves the checked option as a
     * RadioButtonInput. Tag 9999 marks the other option, which is also the id of the default
     * option added in bind. Typing into the other field checks that button and saves the typed
     * text with it.
     */
    inner class SingleChoiceViewHolder(itemView: View): QuestionViewHolder(itemView) {

        private val optionGroup = itemView.findViewById<RadioGroup>(R.id.survey_single_answer)
        private val otherAnswerField = itemView.findViewById<EditText>(R.id.other_option_answer)

        init {

            optionGroup.setOnCheckedChangeListener { radioGroup, id ->
                onOptionChecked(radioGroup, id)

            }

            // Order on a keystroke: onTextChanged checks the other button, and if that button was
            // not already checked, its change listener saves RadioButtonInput(9999, null).
            // afterTextChanged then saves RadioButtonInput(9999, text), so the save that carries
            // the text comes last. Blank text saves nothing and leaves the current choice as it
            // is.
            otherAnswerField.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrBlank()) {
                        questionAt(adapterPosition)?.also {
                            answerListener.saveSingleChoice(it, RadioButtonInput(9999, s.toString()))
                        }
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!s.isNullOrBlank()) {
                        val otherButtonId = optionGroup.findViewWithTag<RadioButton>(9999).id
                        optionGroup.check(otherButtonId)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            })
        }



        /**
         * The button's tag holds the option id, not its view id. Choosing any option other than
         * 9999 takes focus away from the other field, and the saved input carries no text.
         */
        private fun onOptionChecked(group: RadioGroup, id: Int) {
            val checkedButton = group.findViewById<RadioButton>(id)
            val checkedId = checkedButton.tag

            if (checkedId != 9999) {
                otherAnswerField.clearFocus()
            }

            val question = questionAt(adapterPosition)
            question?.also {
                answerListener.saveSingleChoice(it, RadioButtonInput(checkedId as Int, null))
            }
        }


        /**
         * Builds a view id from the question and option ids, so bindAnswer can check a button
         * without searching tags. If the question id hashes to 42, option 3 gets 42 + 3 * 1000 =
         * 3042. Int arithmetic wraps on overflow, so a large hash still yields an Int.
         */
        private fun idFor(questionId: String, optionId: Int): Int {
            return questionId.hashCode() + optionId * 1000
        }


        override fun bind(question: FormQuestion) {

            super.bind(question)

            // Buttons are rebuilt on every bind because a recycled holder may have shown a
            // different question's options.
            optionGroup.removeAllViews()

            val answer = question.answer as SingleChoiceSurveyAnswer?
            val realQuestion = question.question as SingleChoiceSurveyQuestion


            // Both tags hold the question id; the survey_question_indicator tag marks which
            // question the group belongs to.
            optionGroup.setTag(R.id.survey_error_msg, question.id)
            optionGroup.setTag(R.id.survey_question_indicator, question.id)

            // When the other option is enabled but no option is marked isOtherOption, the
            // question's own otherOption, or a default with id 9999, is appended to the list from
            // optionObjects before the buttons are created.
            val options = realQuestion.optionObjects

            val otherOption = options.firstOrNull { it.isOtherOption }

            if (otherOption == null && realQuestion.otherOptionEnabled) {
                options.add(realQuestion.otherOption ?: SurveyOption(id=9999, `value`="Other: "))
            }

            val font = ResourcesCompat.getFont(context, R.font.open_sans_regular)

            // Each button's tag is the option id, which onOptionChecked reads back and the watcher
            // looks up. Its view id comes from idFor, which bindAnswer uses. The other option's
            // text also becomes the hint of the other field.
            for (option in options) {
                val radioButton = OptionRadioButton(context)

                radioButton.typeface = font
                radioButton.tag = option.id
                radioButton.id = idFor(questionId = question.id, optionId = option.id)
                radioButton.text = option.value

                val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                optionGroup.addView(radioButton, layoutParams)

                if (option.isOtherOption) {
                    otherAnswerField.hint = option.value
                }
            }

            // The group listener is already attached, so checking the stored option here fires
            // onOptionChecked and saves that choice again.
            bindAnswer(question.answer)

            if (realQuestion.otherOptionEnabled) {
                otherAnswerField.show()
            } else {
                otherAnswerField.hide()
            }
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is SingleChoiceSurveyAnswer) {
                // The stored answer is converted to an option id and checked through the same
                // idFor formula as bind, so it finds the button when answer.questionId equals the
                // bound question's id. With no stored answer, nothing is checked here.
                val intValue = answer.answer?.toInt()

                intValue?.also { optionId ->
                    optionGroup.check(idFor(questionId = answer.questionId, optionId = optionId))
                }

                // Setting the other text runs the watcher, which for non-blank text checks the
                // other button and saves again. Comparing first, with null treated as empty, skips
                // that when nothing changed.
                if ((answer.otherOptionValue ?: "") != otherAnswerField.text.toString()) {
                    otherAnswerField.setText(answer.otherOptionValue)
                }

            }
        }

    }




    /**
     * Shows regular options as checkboxes created at bind time, and the other option as a fixed
     * checkbox with a text field from the layout. Each change saves a CheckboxInput holding the
     * full set of checked option ids plus the other text, built from a copy of the stored answers
     * with one id added or removed.
     */
    inner class MultiChoiceViewHolder(itemView: View): QuestionViewHolder(itemView) {

        private val answerLayout = itemView.findViewById<LinearLayout>(R.id.survey_multi_answer)
        private val checkboxLayout = itemView.findViewById<LinearLayout>(R.id.survey_multi_checkboxes)


        private val otherOptionLayout = itemView.findViewById<LinearLayout>(R.id.other_option_wrapper)
        private val otherOptionBox = itemView.findViewById<CheckBox>(R.id.other_option_radio)
        private val otherOptionField = itemView.findViewById<EditText>(R.id.other_option_answer)

        /**
         * True only while bindAnswer writes the other text, so that the watcher neither ticks the
         * box nor saves the value being restored.
         */
        private var bindingAnswer = false

        init {

            otherOptionField.addTextChangedListener(object : TextWatcher {

                // Typing ticks the box tagged 9999, whose listener saves if the box was unchecked.
                // The watcher then saves the stored ids plus 9999 with the typed text; for
                // example, stored answers {2, 5} and the text "x" save {2, 5, 9999} with "x".
                override fun afterTextChanged(s: Editable?) {
                    if (bindingAnswer) return
                    answerLayout.findViewWithTag<CheckBox>(9999).isChecked = true
                    questionAt(adapterPosition)?.also { question ->
                        val answer = question.answer as MultiChoiceSurveyAnswer
                        val checkedIds = (question.answer as MultiChoiceSurveyAnswer).answers.toMutableSet()
                        checkedIds.add(9999)
                        answerListener.saveMultiChoice(question, CheckboxInput(checkedIds, s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            })
            otherOptionBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onOtherChecked(buttonView, isChecked)
            }

        }

        /**
         * Adds or removes the box's tag in a copy of the stored answers, so the saved set is the
         * stored state plus this one change. With stored {1, 9999} and the box unchecked, {1} is
         * saved along with whatever text the other field still holds.
         */
        private fun onOtherChecked(buttonView: CompoundButton, isChecked: Boolean) {
            questionAt(adapterPosition)?.also { question ->
                val answer = question.answer as MultiChoiceSurveyAnswer
                val checkedIds = (question.answer as MultiChoiceSurveyAnswer).answers.toMutableSet()

                if (isChecked) {
                    checkedIds.add(buttonView.tag as Int)
                } else {
                    checkedIds.remove(buttonView.tag as Int)
                }

                answerListener.saveMultiChoice(question, CheckboxInput(checkedIds, otherOptionField.text.toString()) )
            }
        }


        /**
         * Moves focus off the other field, then applies the same set arithmetic to a regular
         * option; for example, stored {1, 3} with box 3 unchecked saves {1}.
         */
        private fun onCheckboxChecked(buttonView: CompoundButton, isChecked: Boolean) {
            otherOptionField.clearFocus()
            questionAt(adapterPosition)?.also { question ->
                val answer = question.answer as MultiChoiceSurveyAnswer
                val checkedIds = (question.answer as MultiChoiceSurveyAnswer).answers.toMutableSet()

                if (isChecked) {
                    checkedIds.add(buttonView.tag as Int)
                } else {
                    checkedIds.remove(buttonView.tag as Int)
                }
                answerListener.saveMultiChoice(question, CheckboxInput(checkedIds, otherOptionField.text.toString())  )
            }
        }


        override fun bind(question: FormQuestion) {

            super.bind(question)

            val answer = question.answer as MultiChoiceSurveyAnswer?

            checkboxLayout.removeAllViews()
            val realQuestion = question.question as MultiChoiceSurveyQuestion

            answerLayout.setTag(R.id.survey_error_msg, realQuestion.id)
            answerLayout.setTag(R.id.survey_question_indicator, question.id)


            val options = realQuestion.optionObjects



            val otherOption = options.firstOrNull { it.isOtherOption }
            if (otherOption == null && realQuestion.otherOptionEnabled) {
                options.add(realQuestion.otherOption ?: SurveyOption(id=9999, `value`="Other: "))
            }


            val font = ResourcesCompat.getFont(context, R.font.open_sans_regular)

            // The other row is hidden first and shown again only if an option is marked
            // isOtherOption, so a recycled holder does not keep it from an earlier question.
            otherOptionLayout.hide()

            for (option in options) {

                if (option.isOtherOption) {
                    otherOptionLayout.show()
                    // The box's font, tag and hint are set unless a view tagged with this option
                    // id already carries this question's id as its indicator tag.
                    val existingOption = answerLayout.findViewWithTag<View>(option.id)
                    if (existingOption?.getTag(R.id.survey_question_indicator) != question.id) {
                        otherOptionBox.typeface = font
                        otherOptionBox.tag = option.id
                        otherOptionField.hint = option.value
                    }
                } else {
                    // New checkboxes start unchecked and get their listener before bindAnswer
                    // runs, so each box that bindAnswer ticks reports through onCheckboxChecked.
                    val checkbox = MaterialCheckBox(context)
                    checkbox.typeface = font
                    checkbox.id = question.id.hashCode() + option.id * 1000
                    checkbox.tag = option.id
                    checkbox.text = option.value

                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                    checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                        onCheckboxChecked(buttonView, isChecked)
                    }

                    checkboxLayout.addView(checkbox, layoutParams)
                }
            }
            bindAnswer(question.answer)
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is MultiChoiceSurveyAnswer) {

                // Ticking the other box here fires onOtherChecked when its state changes, while
                // the text is written under bindingAnswer so the watcher stays quiet. Regular
                // checkboxes are matched by comparing their option-id tag with the stored ids.
                otherOptionBox.isChecked = answer.answers.contains(9999)
                if ((answer.otherOptionValue ?: "") != otherOptionField.text.toString()) {
                    bindingAnswer = true
                    otherOptionField.setText(answer.otherOptionValue)
                    bindingAnswer = false
                }

                for (child in checkboxLayout.children) {
                    if (child is CheckBox) {
                        child.isChecked = answer.answers.contains(child.tag)
                    }
                }
            }
        }
    }





    /**
     * Hosts a FilePickerFragment inside the row, one per upload question, found again by the tag
     * "file_picker" plus the question id. Selected files are saved as an UploadInput, and stored
     * answers are pushed back into the picker with setFiles.
     */
    inner class UploadViewHolder(itemView: View, private val fragmentManager: FragmentManager): QuestionViewHolder(itemView) {


        override fun bind(question: FormQuestion) {
            super.bind(question)

            val fileLayout = itemView.findViewById<FrameLayout>(R.id.survey_upload_answer)
            val realQuestion = question.question as UploadSurveyQuestion


            fileLayout.setTag(R.id.survey_error_msg, realQuestion.id)

            // The placeholder view tagged "file_picker" gets a view id from the absolute hash of
            // the question id (0 when the id is null), so the fragment transaction below can use
            // it as its container.
            val fileField = fileLayout.findViewWithTag<View>("file_picker")
                    .also { it.id = Math.abs((realQuestion.id?.hashCode() ?: 0 )) }


            val fragment = fragmentManager.findFragmentByTag("file_picker${realQuestion.id}") as FilePickerFragment?


            if (fragment == null) {
                val filePicker = FilePickerFragment.create(FilePickerFragment.LayoutManager.GRID,
                        FilePickerFragment.PickerOrientation.VERTICAL,
                        realQuestion.isImagesOnly,
                        realQuestion.isAllowMultiple)

                val questionId = question.id
                // The callback finds the question by id across all items instead of using
                // adapterPosition, because the picker stays in the fragment manager while this
                // holder is rebound to other rows.
                filePicker.selectionListener = object: FilePickerFragment.OnFilesSelectedListener {
                    override fun onFilesSelected(files: List<SelectedFile>) {
                        (0 until itemCount).map { questionAt(it) }.firstOrNull { it?.id == questionId }?.also {
                            answerListener.saveUpload(it, UploadInput(files))

                        }
                        // The adapter-level listener runs after every selection, even when the
                        // question is no longer found and nothing was saved.
                        listener?.invoke()
                    }
                }

                fragmentManager.beginTransaction()
                        .add(fileField.id, filePicker, "file_picker${realQuestion.id}")
                        .commit()
            } else {
                // A picker that already exists is detached and then attached in two separate
                // commits, rather than a new one being created for the same question.
                fragmentManager.beginTransaction().detach(fragment).commit()
                fragmentManager.beginTransaction().attach(fragment).commit()
            }

        }

        /**
         * Does nothing when no FilePickerFragment with this question's tag has been added.
         */
        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is UploadSurveyAnswer) {
                val fileFragment = fragmentManager.findFragmentByTag("file_picker${answer.questionId}")
                (fileFragment as? FilePickerFragment)?.apply {
                    setFiles(answer.filesToUpload)
                }
            }
        }

    }



    /**
     * Shows one labelled five-star RatingBar per row of the question and saves all row ratings
     * together as a StarInput map keyed by row id.
     */
    inner class StarViewHolder(itemView: View): QuestionViewHolder(itemView) {

        private val starLayout = itemView.findViewById<LinearLayout>(R.id.survey_star_answer)

        /**
         * Only user changes are saved, so ratings set by bindAnswer do not save again. The stored
         * answers are re-keyed by row, the touched row is replaced and the whole map is saved:
         * with stored rows 1→4 and 2→3, setting row 2 to 5 saves 1→4 and 2→5. With stepSize 1, the
         * float rating converts to Int without loss.
         */
        private fun onRatingChanged(view: RatingBar, promilRating: Float, fromUser: Boolean) {
            if (fromUser) {

                questionAt(adapterPosition)?.also { question ->
                    val newAnswers = (question.answer as RatingSurveyAnswer).answers.associateBy { it.row }.toMutableMap()
                    newAnswers[view.tag as Int] = RowAnswer(row = view.tag as Int, answer = promilRating.toInt())

                    answerListener.saveStarAnswer(question, StarInput(newAnswers))

                }
            }
        }

        /**
         * Uses the same hash plus row * 1000 formula as the single-choice idFor; here it gives the
         * row label its view id.
         */
        private fun idFor(questionId: String, rowId: Int): Int {
            return questionId.hashCode() + rowId * 1000
        }


        override fun bind(question: FormQuestion) {
            super.bind(question)
            starLayout.removeAllViews()


            val answer = question.answer as RatingSurveyAnswer?
            val realQuestion = question.question as StarSurveyQuestion


            starLayout.setTag(R.id.survey_error_msg, realQuestion.id)



            // Each row adds a label and then its bar. The bar's tag is the row id, which
            // onRatingChanged reads and bindAnswer matches.
            for (row in realQuestion.rowObjects) {

                val rowLabel = TextView(context)
                rowLabel.text = row.value

                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                starLayout.addView(rowLabel, layoutParams)

                val ratingBar = RatingBar(context)
                ratingBar.numStars = 5
                ratingBar.stepSize = 1f
                ratingBar.tag = row.id
                rowLabel.id = idFor(questionId = question.id, rowId = row.id)


                starLayout.addView(ratingBar, layoutParams)


                ratingBar.setOnRatingBarChangeListener {
                    ratingBar, rating, fromUser ->
                    onRatingChanged(ratingBar, rating, fromUser)
                }
            }
            bindAnswer(question.answer)
        }

        /**
         * Each bar takes the stored rating for the row matching its tag, or 0 when there is none,
         * and is written only if that differs from its current whole-star rating.
         */
        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is RatingSurveyAnswer) {

                val ratingBars = starLayout.children.filterIsInstance<RatingBar>()

                for (ratingBar in ratingBars) {
                    val dbAnswer = answer.answers.firstOrNull { it.row  == ratingBar.tag }?.answer ?: 0f

                    if (dbAnswer != ratingBar.rating.toInt()) {
                        ratingBar.rating = dbAnswer.toFloat()
                    }
                }
            }
        }
    }



    /**
     * Edits a monetary amount, with the currency symbol shown as a prefix or suffix. Each change
     * is parsed and saved as a MoneyInput holding a currency-formatted string and the number. On
     * focus loss the field text is reformatted, and bindAnswer rewrites it only when the stored
     * number differs from the parsed one.
     */
    inner class TurnoverViewHolder(itemView: View): QuestionViewHolder(itemView) {


        private val inputField = itemView.findViewById<TextInputEditText>(R.id.survey_open_answer_edit_text)


        init {
            inputField.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(view, hasFocus)
            }
            inputField.addTextChangedListener(object : TextWatcher {


                // Text that CurrencyFormatter.parse rejects with ParseException is saved as 0,
                // together with the currency formatting of 0.
                override fun afterTextChanged(s: Editable?) {

                    val number = try {
                        CurrencyFormatter.parse(s.toString())
                    } catch (error: ParseException) {
                        0
                    }

                    questionAt(adapterPosition)?.also {


                        val turnoverField = it.question as TurnoverField
                        answerListener.saveTurnover(it, MoneyInput(CurrencyFormatter.formatCurrency(number, turnoverField.currency), number))
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })

        }


        /**
         * On focus loss, the text is parsed with the field's currency (falling back to 0) and
         * replaced by the formatted number. That setText runs the watcher, so the reformatted
         * value is saved too.
         */
        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (!hasFocus) {
                val text = (view as TextInputEditText).text

                questionAt(adapterPosition)?.also {
                    val turnoverField = it.question as TurnoverField
                    val number = try {
                        CurrencyFormatter.parseCurrency(text.toString(), turnoverField.currency)
                    } catch (error: ParseException) {
                        0
                    }
                    inputField.setText(CurrencyFormatter.format(number))
                }
            }
        }


        override fun bind(question: FormQuestion) {
            super.bind(question)

            val answer = question.answer as MoneyAnswer?
            val turnoverField = question.question as TurnoverField


            // The icon view is looked up as optional, so layouts without it skip this step.
            itemView.findViewById<ImageView>(R.id.turnover_icon)?.also {
                it.setImageDrawable(ContextCompat.getDrawable(context, turnoverField.getIconRes(context)))
            }

            val vatLabel = itemView.findViewById<TextView>(R.id.vat)


            // The VAT note starts with an asterisk; when includingVAT is true, the VAT value fills
            // the including_vat string.
            if (turnoverField.includingVAT) {
                vatLabel.text = "*" + context.getString(R.string.including_vat, turnoverField.vat)
            } else {
                vatLabel.text = "*" + context.getString(R.string.excluding_vat)
            }


            val inputLayout = itemView.findViewById<TextInputLayout>(R.id.survey_open_answer_input)
            // A positive symbol position puts the currency symbol after the amount as a suffix;
            // otherwise it goes before the amount as a prefix.
            if (CurrencyFormatter.currencySymbolPosition(turnoverField.currency) > 0) {
                inputLayout.suffixText = " ${turnoverField.currency.symbol}"
            } else {
                inputLayout.prefixText = "${turnoverField.currency.symbol} "
            }


            inputField.setTag(R.id.survey_error_msg, question.id)

            bindAnswer(question.answer)
        }

        /**
         * Compares the parsed field value with the stored value, each 0 when missing or
         * unparsable, and writes the formatted stored value only when they differ, since setText
         * reruns the watcher and saves again.
         */
        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is MoneyAnswer) {
                val currentNumber = try {
                    CurrencyFormatter.parse(inputField.text.toString())
                } catch (error: ParseException) {
                    0
                }
                val formattedNumber = CurrencyFormatter.format(answer.answer?.value?.let { BigDecimal(it) } ?: 0)
                val dbNumber = answer.answer?.value?.let { BigDecimal(it) } ?: 0
                if (dbNumber != currentNumber) {
                    inputField.setText(formattedNumber)
                }
            }
        }
    }



    /**
     * Base for all row holders. bind fills the shared views a layout may contain, each looked up
     * with a nullable call, and ends by applying the question's error. Subclasses call super.bind
     * first and then build their own inputs.
     */
    abstract inner class QuestionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * The count label shows the 1-based position, so position 0 reads as question 1. Required
         * questions get an asterisk appended to the title.
         */
        open fun bind(question: FormQuestion) {
            itemView.findViewById<TextView>(R.id.question_count)?.apply {
                text = context.getString(R.string.survey_question_index, adapterPosition + 1)
            }

            itemView.findViewById<TextView>(R.id.question_title)?.also {
                it.text = question.question.question

                if (question.question.isRequired) {
                    it.text = "${question.question.question}*"
                }


            }

            itemView.findViewById<TextView>(R.id.question_explanation)?.also {
                if (question.question.explanation != null) {
                    it.visibility = View.VISIBLE
                    it.text = question.question.explanation
                } else {
                    it.visibility = View.GONE
                }
            }

            // The info icon is set on every bind, while the label's text and visibility change
            // only when explanationResFor returns a resource.
            itemView.findViewById<TextView>(R.id.question_type_explanation)?.also {
                val infoIcon = ContextCompat.getDrawable(it.context, R.drawable.ic_icon_info_small)!!
                it.setCompoundDrawablesWithIntrinsicBounds(infoIcon, null, null, null)

                val explanationRes = explanationResFor(question)

                explanationRes?.let {  res ->
                    it.show()
                    it.text = it.context.getString(res)
                }
            }

            // The error label is tagged with the question id and then cleared or shown by
            // showError. This lookup is not optional, so each layout bound through here needs a
            // survey_error_msg view.
            itemView.findViewById<View>(R.id.survey_error_msg).tag = question.id
            showError(question.error ?: 0)
        }

        /**
         * 0 means no error: the text is cleared and the label hidden. Any other value is a string
         * resource id shown in the label.
         */
        open fun showError(error: Int) {
            val errorMessageLabel = itemView.findViewById<TextView>(R.id.survey_error_msg)
            if (error == 0) {
                errorMessageLabel.text = null
                errorMessageLabel.hide()
            } else {
                errorMessageLabel.show()
                errorMessageLabel.text = errorMessageLabel.context.getString(error)
            }
        }

        abstract fun bindAnswer(answer: SurveyAnswer)

        /**
         * Called from onViewRecycled; empty by default.
         */
        open fun reset() { }
    }
}
