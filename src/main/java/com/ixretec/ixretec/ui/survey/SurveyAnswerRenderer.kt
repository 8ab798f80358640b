/*
 * Shows one stored survey answer as text in a given TextView, choosing the formatting from the
 * answer's runtime type and casting the question to the matching question type. Numeric open
 * answers are reparsed and reformatted, other open answers are converted from HTML, choice answers
 * are resolved to option labels, and file answers become link text. An answer type with no branch
 * here leaves the TextView unchanged.
 */
package com.ixretec.ixretec.ui.survey

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.files.buildFileLinks as fileListLine
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.util.HtmlUtils
import java.text.NumberFormat

object SurveyAnswerRenderer {

    /**
     * The question must be the counterpart type of the answer, such as an OpenSurveyQuestion for
     * an OpenSurveyAnswer; otherwise the cast inside the branch throws.
     */
    fun renderAnswer(context: Context, question: SurveyQuestion, answer: SurveyAnswer, textView: TextView) {
        // Both formats use the device's default locale, so the same answer can be shown
        // differently on different devices.
        val numberFormat = NumberFormat.getInstance()
        val integerNumberFormat = NumberFormat.getIntegerInstance()
        when {
            answer is OpenSurveyAnswer -> {
                val answerText = when {
                    (question as OpenSurveyQuestion).format == OpenSurveyQuestion.Format.NUMERIC -> {
                        when {
                            answer.answer == null -> null
                            // A blank answer gives empty text instead of reaching parse, which
                            // would throw on it.
                            answer.answer.isBlank() -> ""
                            else -> numberFormat.format(integerNumberFormat.parse(answer.answer))
                        }
                    }
                    // Non-numeric open answers are stored as HTML and displayed as styled text.
                    answer.answer != null -> HtmlUtils.fromHtml(answer.answer)
                    else -> null
                }

                textView.text = answerText
            }
            answer is SingleChoiceSurveyAnswer -> {
                // A filled-in "other" value takes precedence over the option id, even when
                // answer.answer is also set.
                val text = if (answer.otherOptionValue != null) {
                    answer.otherOptionValue
                } else {
                    question as SingleChoiceSurveyQuestion
                    // With a null answer id or an id that matches no option, the text becomes null
                    // and the view is cleared.
                    question.optionObjects.find {
                        val id = it.id
                        val currentAnswer = answer.answer
                        currentAnswer != null && id == currentAnswer
                    }?.value
                }
                textView.text = text
            }
            answer is MultiChoiceSurveyAnswer -> {
                val text = answer.answers.map {
                    // An entry equal to 9999 is shown as the answer's otherOptionValue instead of
                    // being looked up among the options.
                    if (it == 9999) {
                        answer.otherOptionValue
                    } else {
                        question as MultiChoiceSurveyQuestion
                        question.optionObjects.find { opt -> opt.id == it }?.value
                    }
                }.joinToString(", ")
                textView.text = text
            }
            answer is UploadSurveyAnswer -> {
                // Builds link text from both the stored files and the items still waiting to
                // upload.
                val text = fileListLine {
                    setContext { context }
                    setFiles { answer.answers }
                    setItems { answer.filesToUpload }
                    setOnFileClick { null }
                }
                textView.text = text
                // Without this movement method, the links in the text would not respond to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            answer is MoneyAnswer -> {
                // A null money answer leaves whatever text the view already had.
                answer.answer?.let { textView.text = it.formattedValue }
            }
        }
    }
}
