/*
 * Holds one poll vote as Gson reads it from JSON, such as each item in the list
 * MessagesApi.getVotes returns. Each @SerializedName binds a snake_case key like created_at or
 * answer_index to a field, and plain getters and setters expose the fields. Every field starts
 * null, so a key missing from the payload leaves its field null. toString renders each field
 * through ModelUtils.format, which indents the multi-line text of the nested Company and Account.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * A vote
 */
public class Vote implements Serializable {
  @SerializedName("id")
  private String id = null;
  @SerializedName("created_at")
  private Date createdAt = null;
  //Need to be index of answers
  @SerializedName("answer_index")
  private Integer answerIndex = null;
  /**
   * Java serialization of a Vote succeeds only if the Company and Account it holds are
   * Serializable too, or are null.
   */
  @SerializedName("company")
  private Company company = null;
  @SerializedName("account")
  private Account account = null;

  public Account getAccount() {
    return account;
  }

  public Integer getAnswerIndex() {
    return answerIndex;
  }

  public Company getCompany() {
    return company;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public String getId() {
    return id;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  public void setAnswerIndex(Integer answerIndex) {
    this.answerIndex = answerIndex;
  }

  public void setCompany(Company company) {
    this.company = company;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Reply {\n");

    sb.append("    id: ").append(ModelUtils.format(id)).append("\n");
    sb.append("    createdAt: ").append(ModelUtils.format(createdAt)).append("\n");
    sb.append("    content: ").append(ModelUtils.format(answerIndex)).append("\n");
    sb.append("    company: ").append(ModelUtils.format(company)).append("\n");
    sb.append("    account: ").append(ModelUtils.format(account)).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
