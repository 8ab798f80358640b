/*
 * Adds a child count, a list of child resources and a targets list on top of Resource. id, name
 * and createdAt are inherited from Resource. Content equality here checks only the parent's
 * content and childCount. Full equality checks super.equals, then id, name, childCount, children
 * and targets. hashCode mixes those same five fields and does not call the parent's hashCode.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Directory extends Resource {

  @SerializedName("child_count")
  private Integer childCount = null;

  @SerializedName("children")
  private List<Resource> children = new ArrayList<>();

  @SerializedName("targets")
  protected QuickList targets = null;

  /**
   * Puts four spaces after each newline so nested multi-line output stays indented under its
   * label. For example, "a\nb" becomes "a\n    b". A null value gives the text "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Lighter than equals: after Resource's own content check, only childCount is compared. children
   * and targets are ignored here.
   */
  @Override public boolean areContentsEqual(ContentComparable o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Directory)) {
      return false;
    }
    if (!super.areContentsEqual(o)) {
      return false;
    }

    Directory oDir = (Directory) o;
    if ((childCount != null) ? !childCount.equals(oDir.childCount) : oDir.childCount != null) {
      return false;
    }

    return true;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Directory)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    Directory oDir = (Directory) o;
    if ((id != null) ? !id.equals(oDir.id) : oDir.id != null) {
      return false;
    }
    if ((name != null) ? !name.equals(oDir.name) : oDir.name != null) {
      return false;
    }
    if ((childCount != null) ? !childCount.equals(oDir.childCount) : oDir.childCount != null) {
      return false;
    }
    // The children lists are compared item by item in order, using each Resource's equals. The
    // same resources in a different order make the directories unequal.
    if ((children != null) ? !children.equals(oDir.children) : oDir.children != null) {
      return false;
    }
    if ((targets != null) ? !targets.equals(oDir.targets) : oDir.targets != null) {
      return false;
    }

    return true;
  }

  public Integer getChildCount() {
    return childCount;
  }

  public List<Resource> getChildren() {
    return children;
  }

  public QuickList getTargets() {
      return targets;
  }

  @Override
  public int hashCode() {

    // The order of the multiply-by-31 steps matters. Swapping two fields changes the resulting
    // hash even though equals is unaffected.
    int hash = (childCount != null) ? childCount.hashCode() : 0;

    hash *= 31;
    hash += (id != null) ? id.hashCode() : 0;

    hash *= 31;
    hash += (name != null) ? name.hashCode() : 0;

    hash *= 31;
    hash += (children != null) ? children.hashCode() : 0;

    hash *= 31;
    hash += (targets != null) ? targets.hashCode() : 0;

    return hash;
  }

  public void setChildCount(Integer childCount) {
    this.childCount = childCount;
  }

  public void setChildren(List<Resource> children) {
    this.children = children;
  }

  public void setTargets(QuickList targets) {
      this.targets = targets;
  }

  @Override
  public String toString()  {

    String obj = "class Directory {\n";
    // The parent's text comes first, indented, and id, name and createdAt are printed again after
    // it. targets is not printed.
    obj += "    " + toIndentedString(super.toString()) + "\n";
    obj += "    id: " + toIndentedString(id) + "\n";
    obj += "    childCount: " + toIndentedString(childCount) + "\n";
    obj += "    name: " + toIndentedString(name) + "\n";
    obj += "    children: " + toIndentedString(children) + "\n";
    obj += "    createdAt: " + toIndentedString(createdAt) + "\n";
    obj += "}";

    return obj;
  }
}
