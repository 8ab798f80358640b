/*
 * Extends Message with the fields where, who and what, plus a numeric alert type and its display
 * text, all deserialized by Gson. toString prints the superclass's own toString, then lists
 * inherited and local fields, each formatted through ModelUtils.format. areContentsEqual first
 * runs Message's content check and then compares the five alert fields null-safely. Two alerts
 * therefore count as equal only if both levels match.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

public class Alert extends Message {

  @SerializedName("where")
  private String where = null;

  @SerializedName("who")
  private String who = null;

  @SerializedName("what")
  private String what = null;

  /**
   * The numeric code and its text arrive under separate keys, alert_type and alert_type_text.
   * Nothing in this class keeps the two consistent with each other.
   */
  @SerializedName("alert_type")
  private Integer alertType = null;

  @SerializedName("alert_type_text")
  private String alertTypeText = null;

  /**
   * Get where
   * @return where
   **/
  public String getWhere() {
    return where;
  }

  public void setWhere(String where) {
    this.where = where;
  }


  /**
   * Get who
   * @return who
   **/
  public String getWho() {
    return who;
  }

  public void setWho(String who) {
    this.who = who;
  }


  /**
   * Get what
   * @return what
   **/
  public String getWhat() {
    return what;
  }

  public void setWhat(String what) {
    this.what = what;
  }


  /**
   * Get alertType
   * @return alertType
   **/
  public Integer getAlertType() {
    return alertType;
  }

  public void setAlertType(Integer alertType) {
    this.alertType = alertType;
  }


  /**
   * Get alertTypeText
   * @return alertTypeText
   **/
  public String getAlertTypeText() {
    return alertTypeText;
  }

  public void setAlertTypeText(String alertTypeText) {
    this.alertTypeText = alertTypeText;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Alert {\n");
    // The superclass text comes first. The inherited fields that follow are read directly, so they
    // must be visible to this subclass in Message.
    sb.append("    ").append(ModelUtils.format(super.toString())).append("\n");
    sb.append("    replyCount: ").append(ModelUtils.format(replyCount)).append("\n");
    sb.append("    lastEdit: ").append(ModelUtils.format(lastEdit)).append("\n");
    sb.append("    where: ").append(ModelUtils.format(where)).append("\n");
    sb.append("    who: ").append(ModelUtils.format(who)).append("\n");
    sb.append("    content: ").append(ModelUtils.format(content)).append("\n");
    sb.append("    id: ").append(ModelUtils.format(id)).append("\n");
    sb.append("    title: ").append(ModelUtils.format(title)).append("\n");
    sb.append("    isInterested: ").append(ModelUtils.format(isInterested)).append("\n");
    sb.append("    what: ").append(ModelUtils.format(what)).append("\n");
    sb.append("    interestCount: ").append(ModelUtils.format(interestCount)).append("\n");
    sb.append("    company: ").append(ModelUtils.format(company)).append("\n");
    sb.append("    isPrivate: ").append(ModelUtils.format(isPrivate)).append("\n");
    sb.append("    account: ").append(ModelUtils.format(account)).append("\n");
    sb.append("    createdAt: ").append(ModelUtils.format(createdAt)).append("\n");
    sb.append("    alertType: ").append(ModelUtils.format(alertType)).append("\n");
    sb.append("    attachments: ").append(ModelUtils.format(attachments)).append("\n");
    sb.append("    targets: ").append(ModelUtils.format(targets)).append("\n");
    sb.append("    alertTypeText: ").append(ModelUtils.format(alertTypeText)).append("\n");
    sb.append("}");
    return sb.toString();
  }

    @Override
    public boolean areContentsEqual(ContentComparable object) {
        // The same instance is equal to itself, so the field comparisons are skipped.
        if (this == object) return true;
        // Anything that is not an Alert is rejected, including a plain Message. Comparing an Alert
        // against a Message therefore returns false from this side.
        if (!(object instanceof Alert)) return false;
        // Message's fields are checked first, and the alert-specific fields are compared only once
        // those match.
        if (!super.areContentsEqual(object)) return false;

        Alert alert = (Alert) object;

        // Each check is a null-safe equality: two nulls match, one null against a value does not,
        // and otherwise equals decides. For example, where null against "hall" returns false.
        if (where != null ? !where.equals(alert.where) : alert.where != null) return false;
        if (who != null ? !who.equals(alert.who) : alert.who != null) return false;
        if (what != null ? !what.equals(alert.what) : alert.what != null) return false;
        if (alertType != null ? !alertType.equals(alert.alertType) : alert.alertType != null) return false;
        // The last field's comparison is returned directly, so the method ends true only if every
        // earlier check passed.
        return alertTypeText != null ? alertTypeText.equals(alert.alertTypeText) : alert.alertTypeText == null;

    }
}
