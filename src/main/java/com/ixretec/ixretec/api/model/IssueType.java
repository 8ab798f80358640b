/*
 * Holds one issue type as a Gson-mapped model and gives it value equality over id, category, name,
 * statusEnabled and isAlert, with a hash built from those same five fields. The targets list takes
 * no part in equals or hashCode, so two instances that differ only in targets compare equal.
 * toString returns the name alone.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable model whose fields are filled by name through the SerializedName annotations; defaults apply
 * when a key is absent, so statusEnabled starts true and isAlert false.
 */
public class IssueType implements Serializable {
  
  @SerializedName("id")
  private String id = null;

  @SerializedName("category")
  private String category = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("status_enabled")
  private Boolean statusEnabled = true;

  @SerializedName("is_alert")
  private Boolean isAlert = false;

  @SerializedName("targets")
  private QuickList targets = null;

  public String getCategory() {
    return category;
  }

  public String getId() {
    return id;
  }

  public Boolean getIsAlert() {
    return isAlert;
  }

  public String getName() {
    return name;
  }

  public Boolean getStatusEnabled() {
    return statusEnabled;
  }

  public QuickList getTargets() {
    return targets;
  }

  public void setCategory(String category) {
    this.category = category;
  }


  public void setIsAlert(Boolean isAlert) {
    this.isAlert = isAlert;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setStatusEnabled(Boolean statusEnabled) {
    this.statusEnabled = statusEnabled;
  }

  public void setTargets(QuickList targets) {
    this.targets = targets;
  }


  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    // Returns the bare name rather than a field dump; with no name set this returns null, not the
    // text "null".
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass comparison means an instance of a subclass never equals a plain IssueType, even
    // with identical fields.
    if (o == null || getClass() != o.getClass()) return false;

    IssueType issueType = (IssueType) o;

    // Each check treats two nulls as equal, null against non-null as different, and otherwise
    // defers to equals; targets is never compared.
    if (id != null ? !id.equals(issueType.id) : issueType.id != null) return false;
    if (category != null ? !category.equals(issueType.category) : issueType.category != null)
      return false;
    if (name != null ? !name.equals(issueType.name) : issueType.name != null) return false;
    if (statusEnabled != null ? !statusEnabled.equals(
        issueType.statusEnabled) : issueType.statusEnabled != null) {
      return false;
    }
    return isAlert != null ? isAlert.equals(issueType.isAlert) : issueType.isAlert == null;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier hash over the fields equals compares, so equal objects hash alike and
    // a null field adds 0. Example: id, category and name null, statusEnabled true (1231), isAlert
    // false (1237) gives 0, 0, 0, then 1231, then 1231*31+1237 = 39398.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (category != null ? category.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (statusEnabled != null ? statusEnabled.hashCode() : 0);
    result = 31 * result + (isAlert != null ? isAlert.hashCode() : 0);
    return result;
  }
}
