package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.util.ArrayList;
import java.util.List;

import e4.b_2;
import com.google.gson.annotations.SerializedName;

/**
 * Event adds scheduling, presence and registration fields to Message. Every field starts null
 * except latestRegistered, so a missing key in the payload leaves the getter returning null rather
 * than a default.
 */
public class Event extends Message {
    @SerializedName("present_count")
    private Integer presentCount = null;
    @SerializedName("date")
    private String date = null;
    @SerializedName("end_date")
    private String endDate = null;
    @SerializedName("end_time")
    private String endTime = null;
    @SerializedName("start_time")
    private String startTime = null;
    @SerializedName("is_present")
    private Boolean isPresent = null;
    @SerializedName("calendar_only")
    private Boolean calendarOnly = null;
    @SerializedName("place")
    private String place = null;
    @SerializedName("video_url")
    private String videoUrl = null;
    @SerializedName("can_register")
    private Boolean canRegister = null;
    /**
     * Starts as an empty list so callers can iterate without a null check, but setLatestRegistered
     * can still store null.
     */
    @SerializedName("latest_registered")
    private List<Presence> latestRegistered = new ArrayList<Presence>();

    public Boolean getCalendarOnly() {
        return calendarOnly;
    }

    public Boolean getCanRegister() {
        return canRegister;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public Boolean getIsPresent() {
        return isPresent;
    }

    public List<Presence> getLatestRegistered() {
        return latestRegistered;
    }

    public String getPlace() {
        return place;
    }

    public Integer getPresentCount() {
        return presentCount;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Overridden only to read the inherited title field directly.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCalendarOnly(Boolean calendarOnly) {
        this.calendarOnly = calendarOnly;
    }

    public void setCanRegister(Boolean canRegister) {
        this.canRegister = canRegister;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsPresent(Boolean isPresent) {
        this.isPresent = isPresent;
    }

    public void setLatestRegistered(List<Presence> latestRegistered) {
        this.latestRegistered = latestRegistered;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPresentCount(Integer presentCount) {
        this.presentCount = presentCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString()  {
        // Each value goes through b_2.a, and the super.toString() block is nested at the top.
        // latestRegistered, videoUrl and endTime-related registration data are not all printed, so
        // this output is not a full dump.
        return "class Event {\n" +
                "    " + b_2.a(super.toString()) + "\n" +
                "    replyCount: " + b_2.a(replyCount) + "\n" +
                "    presentCount: " + b_2.a(presentCount) + "\n" +
                "    lastEdit: " + b_2.a(lastEdit) + "\n" +
                "    date: " + b_2.a(date) + "\n" +
                "    content: " + b_2.a(content) + "\n" +
                "    id: " + b_2.a(id) + "\n" +
                "    endDate: " + b_2.a(endDate) + "\n" +
                "    title: " + b_2.a(title) + "\n" +
                "    isInterested: " + b_2.a(isInterested) + "\n" +
                "    endTime: " + b_2.a(endTime) + "\n" +
                "    interestCount: " + b_2.a(interestCount) + "\n" +
                "    company: " + b_2.a(company) + "\n" +
                "    startTime: " + b_2.a(startTime) + "\n" +
                "    isPrivate: " + b_2.a(isPrivate) + "\n" +
                "    account: " + b_2.a(account) + "\n" +
                "    createdAt: " + b_2.a(createdAt) + "\n" +
                "    attachments: " + b_2.a(attachments) + "\n" +
                "    isPresent: " + b_2.a(isPresent) + "\n" +
                "    calendarOnly: " + b_2.a(calendarOnly) + "\n" +
                "    place: " + b_2.a(place) + "\n" +
                "    canRegister: " + b_2.a(canRegister) + "\n" +
                "    targets: " + b_2.a(targets) + "\n" +
                "}";
    }

    /**
     * The superclass comparison runs first, so two events with different Message content never
     * reach the Event fields. latestRegistered is not compared, so a change only in the registered
     * list counts as equal content.
     */
    @Override
    public boolean areContentsEqual(ContentComparable other) {
        if (this == other) return true;
        if (!(other instanceof Event)) return false;
        if (!super.areContentsEqual(other)) return false;

        Event event = (Event) other;
        // Null-safe equality: both null counts as equal, and one null with one set counts as
        // different.
        if (this.presentCount != null ? !this.presentCount.equals(event.presentCount) : event.presentCount != null) return false;
        if (this.date != null ? !this.date.equals(event.date) : event.date != null) return false;
        if (this.endDate != null ? !this.endDate.equals(event.endDate) : event.endDate != null) return false;
        if (this.endTime != null ? !this.endTime.equals(event.endTime) : event.endTime != null) return false;
        if (this.startTime != null ? !this.startTime.equals(event.startTime) : event.startTime != null) return false;
        if (this.isPresent != null ? !this.isPresent.equals(event.isPresent) : event.isPresent != null) return false;
        if (this.calendarOnly != null ? !this.calendarOnly.equals(event.calendarOnly) : event.calendarOnly != null) return false;
        if (this.place != null ? !this.place.equals(event.place) : event.place != null) return false;
        if (this.canRegister != null ? !this.canRegister.equals(event.canRegister) : event.canRegister != null) return false;
        // The last check returns directly, so videoUrl decides the result once every earlier field
        // has matched.
        return this.videoUrl != null ? this.videoUrl.equals(event.videoUrl) : event.videoUrl == null;
    }
}
