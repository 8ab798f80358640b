package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import e4.b_2;
import com.google.gson.annotations.SerializedName;

/**
 * Message subclass adding survey and poll. It inherits id-only equals and hashCode, so a Question
 * equals any Message with the same id.
 */
public class Question extends Message {

    @SerializedName("survey")
    private Survey survey = null;

    @SerializedName("poll")
    private Poll poll = null;

    public Question() { }

    public Poll getPoll() {
        return poll;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * Requires the other item to be a Question, then runs the Message checks before comparing poll
     * and survey. Poll comparison uses Poll.equals, which ignores latestVotes, so new votes alone
     * do not count as changed content.
     */
    @Override
    public boolean areContentsEqual(ContentComparable newItem) {
        if (this == newItem) return true;
        if (!(newItem instanceof Question)) return false;
        if (!super.areContentsEqual(newItem)) return false;
        Question question = (Question) newItem;

        if (poll != null ? !poll.equals(question.poll) : question.poll != null) return false;
        // Survey comparison relies on Survey.equals.
        return survey != null ? survey.equals(question.survey) : question.survey == null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Question {\n");
        // Embeds the whole Message string, so several fields appear twice in the output.
        sb.append("    ").append(b_2.a(super.toString())).append("\n");
        sb.append("    replyCount: ").append(b_2.a(replyCount)).append("\n");
        sb.append("    lastEdit: ").append(b_2.a(lastEdit)).append("\n");
        sb.append("    content: ").append(b_2.a(content)).append("\n");
        sb.append("    id: ").append(b_2.a(id)).append("\n");
        sb.append("    title: ").append(b_2.a(title)).append("\n");
        sb.append("    poll: ").append(b_2.a(poll)).append("\n");
        sb.append("    isInterested: ").append(b_2.a(isInterested)).append("\n");
        sb.append("    interestCount: ").append(b_2.a(interestCount)).append("\n");
        sb.append("    company: ").append(b_2.a(company)).append("\n");
        sb.append("    isPrivate: ").append(b_2.a(isPrivate)).append("\n");
        sb.append("    account: ").append(b_2.a(account)).append("\n");
        sb.append("    createdAt: ").append(b_2.a(createdAt)).append("\n");
        sb.append("    attachments: ").append(b_2.a(attachments)).append("\n");
        sb.append("    targets: ").append(b_2.a(targets)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
