package com.ixretec.ixretec.api.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Presence
 */
public class Presence implements Serializable {
    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("company_name")
    private String companyName = null;

    @SerializedName("comment")
    private String comment = null;

    /**
     * registeredBy is deserialized as a Company, separate from the account field.
     */
    @SerializedName("registered_by")
    private Company registeredBy = null;

    @SerializedName("account")
    private Account account = null;

    public Presence() {
    }

    /**
     * Get id
     *
     * @return id
     **/
    public String getId() {
        return id;
    }

    /**
     * Get name
     *
     * @return name
     **/
    public String getName() {
        return name;
    }

    /**
     * Get email
     *
     * @return email
     **/
    public String getEmail() {
        return email;
    }

    /**
     * Get companyName
     *
     * @return companyName
     **/
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Get comment
     *
     * @return comment
     **/
    public String getComment() {
        return comment;
    }

    /**
     * Get registeredBy
     *
     * @return registeredBy
     **/
    public Company getRegisteredBy() {
        return registeredBy;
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
     * Set id
     *
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set name
     *
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set email
     *
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Set companyName
     *
     * @param companyName the companyName to set
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Set comment
     *
     * @param comment the comment to set
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Set registeredBy
     *
     * @param registeredBy the registeredBy to set
     */
    public void setRegisteredBy(Company registeredBy) {
        this.registeredBy = registeredBy;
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
     * Prints every field, email included, each through ModelUtils.format; no field is skipped.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Presence {\n");

        sb.append("    id: ").append(ModelUtils.format(id)).append("\n");
        sb.append("    name: ").append(ModelUtils.format(name)).append("\n");
        sb.append("    email: ").append(ModelUtils.format(email)).append("\n");
        sb.append("    companyName: ").append(ModelUtils.format(companyName)).append("\n");
        sb.append("    comment: ").append(ModelUtils.format(comment)).append("\n");
        sb.append("    registeredBy: ").append(ModelUtils.format(registeredBy)).append("\n");
        sb.append("    account: ").append(ModelUtils.format(account)).append("\n");
        sb.append("}");
        return sb.toString();
    }

}
