/*
 * An issue message model that adds an issue type, a location as both text and a Point, the time of
 * the issue and a status value to the inherited message fields. Gson fills these from the keys in
 * @SerializedName. toString indents nested multi-line values with a private helper.
 * areContentsEqual extends the superclass content check with the five issue fields.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Issue extends Message {
    @SerializedName("issue_type")
    private IssueType type = null;
    @SerializedName("location_string")
    private String locationString = null;
    @SerializedName("location")
    private Point location = null;
    /**
     * Unlike the event dates, issueTime is a java.util.Date, so areContentsEqual compares it by
     * its millisecond value rather than by text.
     */
    @SerializedName("issue_time")
    private Date issueTime = null;
    @SerializedName("status")
    private Status.StatusEnum status = null;

    public Date getIssueTime() {
        return issueTime;
    }

    public Point getLocation() {
        return location;
    }

    public String getLocationString() {
        return locationString;
    }

    public Status.StatusEnum getStatus() {
        return status;
    }

    public IssueType getType() {
        return type;
    }

    public void setIssueTime(Date issueTime) {
        this.issueTime = issueTime;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public void setStatus(Status.StatusEnum status) {
        this.status = status;
    }

    public void setType(IssueType type) {
        this.type = type;
    }

    /**
     * Turns null into the text null, and otherwise indents every line after the first by four
     * spaces so that nested toString output sits under its label. For example, "a\nb" becomes "a\n
     * b". Only \n is handled, so a \r\n break keeps its \r.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Uses the local helper instead of ModelUtils.format. The superclass text is indented as one
     * block at the top, followed by the inherited and own fields.
     */
    @Override
    public String toString()  {

      return "class Issue {\n" +
             "    " + toIndentedString(super.toString()) + "\n" +
             "    isPrivate: " + toIndentedString(isPrivate) + "\n" +
             "    attachments: " + toIndentedString(attachments) + "\n" +
             "    isInterested: " + toIndentedString(isInterested) + "\n" +
             "    createdAt: " + toIndentedString(createdAt) + "\n" +
             "    lastEdit: " + toIndentedString(lastEdit) + "\n" +
             "    title: " + toIndentedString(title) + "\n" +
             "    replyCount: " + toIndentedString(replyCount) + "\n" +
             "    type: " + toIndentedString(type) + "\n" +
             "    targets: " + toIndentedString(targets) + "\n" +
             "    content: " + toIndentedString(content) + "\n" +
             "    hasReplied: " + toIndentedString(hasReplied) + "\n" +
             "    locationString: " + toIndentedString(locationString) + "\n" +
             "    interestCount: " + toIndentedString(interestCount) + "\n" +
             "    company: " + toIndentedString(company) + "\n" +
             "    location: " + toIndentedString(location) + "\n" +
             "    id: " + toIndentedString(id) + "\n" +
             "    issueTime: " + toIndentedString(issueTime) + "\n" +
             "    account: " + toIndentedString(account) + "\n" +
             "    status: " + toIndentedString(status) + "\n" +
             "}";
    }

    /**
     * Follows the same order as Event: an identity check, a type check, the superclass comparison,
     * and then each field with the null-safe equals pattern.
     */
    @Override
    public boolean areContentsEqual(ContentComparable other) {
        if (this == other) return true;
        if (!(other instanceof Issue)) return false;
        if (!super.areContentsEqual(other)) return false;
        Issue issue = (Issue) other;
        if (this.type != null ? !this.type.equals(issue.type) : issue.type != null)
            return false;
        if (this.locationString != null ? !this.locationString.equals(issue.locationString) : issue.locationString != null)
            return false;
        if (this.location != null ? !this.location.equals(issue.location) : issue.location != null)
            return false;
        if (this.issueTime != null ? !this.issueTime.equals(issue.issueTime) : issue.issueTime != null)
            return false;
        // status is an enum constant, so == is enough: equal constants are the same object, and
        // two nulls also match.
        return this.status == issue.status;
    }
}
