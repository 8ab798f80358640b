/*
 * A serializable record of an interest entry: its id, its creation time, and the company and
 * account attached to it, each read by Gson from the matching JSON key. All fields start null and
 * are set only by deserialisation or by the setters.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Interest implements Serializable {
    @SerializedName("id")
    private String id = null;
    @SerializedName("created_at")
    private Date createdAt = null;
    @SerializedName("company")
    private Company company = null;
    @SerializedName("account")
    private Account account = null;

    public Account getAccount() {
        return account;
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

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

  /**
   * Prints the four fields through ModelUtils.format inside a labelled block. No equals is defined
   * and the superclass is Object, so two Interest objects are equal only when they are the same
   * object.
   */
  @Override
  public String toString()  {
    return "class Reply {\n" +
            "    id: " + ModelUtils.format(id) + "\n" +
            "    createdAt: " + ModelUtils.format(createdAt) + "\n" +
            "    company: " + ModelUtils.format(company) + "\n" +
            "    account: " + ModelUtils.format(account) + "\n" +
            "}";
  }
}
