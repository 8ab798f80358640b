package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import e4.b_2;
import com.google.gson.annotations.SerializedName;

/**
 * A Message with a date range and tags. It stores startDate and endDate as Date values, not as
 * strings.
 */
public class DynamicSupply extends Message {

    @SerializedName("start_date")
  private java.util.Date startDate = null;

    @SerializedName("end_date")
  private java.util.Date endDate = null;

    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();

    /**
     * Content equality: the superclass content check must pass, and then endDate and tags are
     * compared with nulls matched only to nulls. Tags are compared as ordered lists.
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
        if ((endDate != null) ? !endDate.equals(oDs.endDate) : oDs.endDate != null) {
            return false;
        }
        if ((tags != null) ? !tags.equals(oDs.tags) : oDs.tags != null) {
            return false;
        }

  return true;
}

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

  public void setStartDate(java.util.Date startDate) {
    this.startDate = startDate;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  /**
   * Prints the parent's text first and then repeats several fields with their own labels, so some
   * values show up twice. Values go through b_2.a.
   */
  @Override
  public String toString()  {

    String obj = "class DynamicSupply {\n";
    obj += "    "+b_2.a(super.toString())+"\n";
    obj += "    replyCount: "+b_2.a(replyCount)+"\n";
    obj += "    lastEdit: "+b_2.a(lastEdit)+"\n";
    obj += "    content: "+b_2.a(content)+"\n";
    obj += "    id: "+b_2.a(id)+"\n";
    obj += "    endDate: "+b_2.a(endDate)+"\n";
    obj += "    title: "+b_2.a(title)+"\n";
    obj += "    isInterested: "+b_2.a(isInterested)+"\n";
    obj += "    interestCount: "+b_2.a(interestCount)+"\n";
    obj += "    company: "+b_2.a(company)+"\n";
    obj += "    isPrivate: "+b_2.a(isPrivate)+"\n";
    obj += "    account: "+b_2.a(account)+"\n";
    obj += "    createdAt: "+b_2.a(createdAt)+"\n";
    obj += "    attachments: "+b_2.a(attachments)+"\n";
    obj += "    targets: "+b_2.a(targets)+"\n";
    obj += "    tags: "+b_2.a(tags)+"\n";
    obj += "}";

    return obj;
  }

}
