/*
 * Extends the message model with a poll and a survey and inherits the id-based equals, hashCode,
 * areIdsEqual and attachment payload unchanged. areContentsEqual requires the argument to be a
 * Question, runs the full Message field comparison first, then compares poll and survey through
 * their own equals. toString nests the Message dump and then lists several inherited fields again.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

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

    @Override
    public boolean areContentsEqual(ContentComparable newItem) {
        if (this == newItem) return true;
        // Rejects plain Messages before the super call, so a Question never has equal contents to
        // a Message, even though equals on id can still match the two.
        if (!(newItem instanceof Question)) return false;
        if (!super.areContentsEqual(newItem)) return false;
        Question question = (Question) newItem;

        // Poll.equals compares id, company, account, hasVoted and answers but not latestVotes, so
        // a poll whose only change is new latest votes counts as unchanged here.
        if (poll != null ? !poll.equals(question.poll) : question.poll != null) return false;
        return survey != null ? survey.equals(question.survey) : question.survey == null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Question {\n");
        // The whole multi-line super.toString() result becomes the first entry, and the fields
        // appended after it repeat values that dump already shows.
        sb.append("    ").append(ModelUtils.format(super.toString())).append("\n");
        sb.append("    replyCount: ").append(ModelUtils.format(replyCount)).append("\n");
        sb.append("    lastEdit: ").append(ModelUtils.format(lastEdit)).append("\n");
        sb.append("    content: ").append(ModelUtils.format(content)).append("\n");
        sb.append("    id: ").append(ModelUtils.format(id)).append("\n");
        sb.append("    title: ").append(ModelUtils.format(title)).append("\n");
        sb.append("    poll: ").append(ModelUtils.format(poll)).append("\n");
        sb.append("    isInterested: ").append(ModelUtils.format(isInterested)).append("\n");
        sb.append("    interestCount: ").append(ModelUtils.format(interestCount)).append("\n");
        sb.append("    company: ").append(ModelUtils.format(company)).append("\n");
        sb.append("    isPrivate: ").append(ModelUtils.format(isPrivate)).append("\n");
        sb.append("    account: ").append(ModelUtils.format(account)).append("\n");
        sb.append("    createdAt: ").append(ModelUtils.format(createdAt)).append("\n");
        sb.append("    attachments: ").append(ModelUtils.format(attachments)).append("\n");
        sb.append("    targets: ").append(ModelUtils.format(targets)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
