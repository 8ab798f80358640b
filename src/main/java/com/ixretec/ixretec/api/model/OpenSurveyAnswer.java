/*
 * Holds the typed answer to an open question in private fields that Gson fills by their
 * @SerializedName names, exposing them through getters that override SurveyAnswer's properties.
 * Only answer has a setter, so the text is the one part callers change after construction. The
 * two-argument constructor ties a blank answer to its question before the user types; the
 * no-argument one leaves every default in place. equals and hashCode cover the same six fields,
 * keeping equal answers equal in hash-based collections.
 */
package com.ixretec.ixretec.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The answer to an open question: its text. Written in Java because callers both assign answer
 * and, after a null check, use it as a non-null String; a Kotlin var can't be smart cast, while a
 * Java getter's platform type allows both.
 */
public class OpenSurveyAnswer extends SurveyAnswer {

    @SerializedName("id")
    private String id = null;

    @SerializedName("question_id")
    private String questionId = "";

    @SerializedName("question_type")
    private SurveyQuestionType questionType = null;

    /**
     * Defaults to OPENSURVEYANSWER so a new answer carries its own type without the caller setting
     * it; no setter changes it.
     */
    @SerializedName("answer_type")
    private AnswerTypeEnum answerType = AnswerTypeEnum.OPENSURVEYANSWER;

    @SerializedName("submission_id")
    private String submissionId = null;

    @SerializedName("answer")
    private String answer = null;

    public OpenSurveyAnswer() { }

    /**
     * id, submissionId and answer stay null here, and answerType keeps its default.
     */
    public OpenSurveyAnswer(String questionId, SurveyQuestionType questionType) {
        this.questionId = questionId;
        this.questionType = questionType;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getQuestionId() {
        return questionId;
    }

    @Override
    public SurveyQuestionType getQuestionType() {
        return questionType;
    }

    @Override
    public AnswerTypeEnum getAnswerType() {
        return answerType;
    }

    @Override
    public String getSubmissionId() {
        return submissionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Compares every field, like the data class answers.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OpenSurveyAnswer)) return false;
        OpenSurveyAnswer other = (OpenSurveyAnswer) o;
        // Enums compare with ==, the other fields through Objects.equals, which treats two nulls
        // as equal and a null against a value as unequal.
        return Objects.equals(id, other.id)
                && Objects.equals(questionId, other.questionId)
                && questionType == other.questionType
                && answerType == other.answerType
                && Objects.equals(submissionId, other.submissionId)
                && Objects.equals(answer, other.answer);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal answers always get equal hashes.
        return Objects.hash(id, questionId, questionType, answerType, submissionId, answer);
    }
}
