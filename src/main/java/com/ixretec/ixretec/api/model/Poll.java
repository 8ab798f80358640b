package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Poll
 */
public class Poll implements Serializable {
    @SerializedName("id")
    private String id = null;

    @SerializedName("company")
    private Company company = null;

    @SerializedName("account")
    private Account account = null;

    @SerializedName("has_voted")
    private Boolean hasVoted = null;

    @SerializedName("answers")
    private List<Answer> answers = new ArrayList<Answer>();

    @SerializedName("latest_votes")
    private List<Vote> latestVotes = new ArrayList<Vote>();


    /**
     * Get id
     *
     * @return id
     **/
    public String getId() {
        return id;
    }

    /**
     * Get company
     *
     * @return company
     **/
    public Company getCompany() {
        return company;
    }

    /**
     * Get account
     *
     * @return account
     **/
    public Account getAccount() {
        return account;
    }

    /**
     * Get hasVoted
     *
     * @return hasVoted
     **/
    public Boolean getHasVoted() {
        return hasVoted;
    }

    /**
     * Get answers
     *
     * @return answers
     **/
    public List<Answer> getAnswers() {
        return answers;
    }

    /**
     * Get latestVotes
     *
     * @return latestVotes
     **/
    public List<Vote> getLatestVotes() {
        return latestVotes;
    }

    /**
     * Set id
     *
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set company
     *
     * @param company the company to set
     */
    public void setCompany(Company company) {
        this.company = company;
    }

    /**
     * Set account
     *
     * @param account the account to set
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Set hasVoted
     *
     * @param hasVoted the hasVoted to set
     */
    public void setHasVoted(Boolean hasVoted) {
        this.hasVoted = hasVoted;
    }

    /**
     * Set answers
     *
     * @param answers the answers to set
     */
    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    /**
     * Set latestVotes
     *
     * @param latestVotes the latestVotes to set
     */
    public void setLatestVotes(List<Vote> latestVotes) {
        this.latestVotes = latestVotes;
    }


    /**
     * Compares id, company, account, hasVoted and answers, but not latestVotes, so polls differing
     * only in recent votes are equal. Relies on Company, Account and Answer equals. No hashCode
     * override exists, so equal polls may hash differently in hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses, so equality need not be symmetric if a subclass overrides
        // equals.
        if (!(o instanceof Poll)) return false;

        Poll poll = (Poll) o;

        if (id != null ? !id.equals(poll.id) : poll.id != null) return false;
        if (company != null ? !company.equals(poll.company) : poll.company != null) return false;
        if (account != null ? !account.equals(poll.account) : poll.account != null) return false;
        if (hasVoted != null ? !hasVoted.equals(poll.hasVoted) : poll.hasVoted != null) return false;
        // Two null answer lists match; list order matters because List.equals compares element by
        // element.
        return answers != null ? answers.equals(poll.answers) : poll.answers == null;
    }

    /**
     * latestVotes is not printed.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Poll {\n");

        sb.append("    id: ").append(ModelUtils.format(id)).append("\n");
        sb.append("    company: ").append(ModelUtils.format(company)).append("\n");
        sb.append("    account: ").append(ModelUtils.format(account)).append("\n");
        sb.append("    hasVoted: ").append(ModelUtils.format(hasVoted)).append("\n");
        sb.append("    answers: ").append(ModelUtils.format(answers)).append("\n");
        sb.append("}");
        return sb.toString();
    }

}
