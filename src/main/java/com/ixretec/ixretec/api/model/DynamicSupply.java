/*
 * Extends Message with a start date, an end date and a tag list, all read through SerializedName
 * keys. Content equality layers these three fields on top of Message's content check. The class
 * declares no equals or hashCode of its own, so both come from Message. Here the dates are Date
 * objects, not strings.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DynamicSupply extends Message {

    @SerializedName("start_date")
  private java.util.Date startDate = null;

    @SerializedName("end_date")
  private java.util.Date endDate = null;

    /**
     * Starts as an empty list, so getTags returns an empty list rather than null unless the input
     * or setTags supplies null.
     */
    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();

    /**
     * Content equality: the superclass content check must pass, and then startDate, endDate and
     * tags are compared with nulls matched only to nulls. Tags are compared as ordered lists.
     */
    @Override public boolean areContentsEqual(ContentComparable o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DynamicSupply)) {
            return false;
        }
        if (!super.areContentsEqual(o)) {
            return false;
        }

        DynamicSupply oDs = (DynamicSupply) o;
        if ((startDate != null) ? !startDate.equals(oDs.startDate) : oDs.startDate != null) {
            return false;
        }
        if ((endDate != null) ? !endDate.equals(oDs.endDate) : oDs.endDate != null) {
            return false;
        }
        if ((tags != null) ? !tags.equals(oDs.tags) : oDs.tags != null) {
            return false;
        }

  return true;
}

  /**
   * The getters return the stored Date and list objects themselves. Changing them through the
   * returned reference alters this object.
   */
  public Date getEndDate()  {
    return endDate;
  }

  public Date getStartDate()  {
    return startDate;
  }

  public List<String> getTags() {
    return tags;
  }

    public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  /**
   * Stores the caller's Date as given; null is accepted, and areContentsEqual then treats it as
   * matching only another null.
   */
  public void setStartDate(java.util.Date startDate) {
    this.startDate = startDate;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  /**
   * Prints the parent's text first and then repeats several fields with their own labels, so some
   * values show up twice. Values go through ModelUtils.format.
   */
  @Override
  public String toString()  {

    String obj = "class DynamicSupply {\n";
    obj += "    "+ModelUtils.format(super.toString())+"\n";
    obj += "    replyCount: "+ModelUtils.format(replyCount)+"\n";
    obj += "    lastEdit: "+ModelUtils.format(lastEdit)+"\n";
    obj += "    content: "+ModelUtils.format(content)+"\n";
    obj += "    id: "+ModelUtils.format(id)+"\n";
    obj += "    endDate: "+ModelUtils.format(endDate)+"\n";
    obj += "    title: "+ModelUtils.format(title)+"\n";
    obj += "    isInterested: "+ModelUtils.format(isInterested)+"\n";
    obj += "    interestCount: "+ModelUtils.format(interestCount)+"\n";
    obj += "    company: "+ModelUtils.format(company)+"\n";
    obj += "    isPrivate: "+ModelUtils.format(isPrivate)+"\n";
    obj += "    account: "+ModelUtils.format(account)+"\n";
    obj += "    createdAt: "+ModelUtils.format(createdAt)+"\n";
    obj += "    attachments: "+ModelUtils.format(attachments)+"\n";
    obj += "    targets: "+ModelUtils.format(targets)+"\n";
    obj += "    tags: "+ModelUtils.format(tags)+"\n";
    obj += "}";

    return obj;
  }

}
