/*
 * Holds an event message as read from JSON by Gson: on top of the inherited message fields it adds
 * schedule strings, registration flags, a place, a video link and a list of recent Presence
 * entries. All fields are nullable wrappers that are filled through their @SerializedName keys or
 * the setters, with no validation, so callers must handle null for each of them. The one exception
 * at start is latestRegistered, which begins as an empty list. toString builds a multi-line text
 * of own and inherited fields, and areContentsEqual runs the superclass content check before it
 * compares the event fields.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Event extends Message {
    @SerializedName("present_count")
    private Integer presentCount = null;
    /**
     * date, endDate, startTime and endTime are kept as the raw strings from the payload, and
     * nothing here parses or orders them. As a result, areContentsEqual treats them as exact text
     * matches, so two spellings of the same moment count as different.
     */
    @SerializedName("date")
    private String date = null;
    @SerializedName("end_date")
    private String endDate = null;
    @SerializedName("end_time")
    private String endTime = null;
    @SerializedName("start_time")
    private String startTime = null;
    /**
     * Boxed Booleans keep three states: true, false, or null when the key is absent. Unboxing
     * getIsPresent() into a plain boolean throws NullPointerException when the value is null, and
     * the same holds for calendarOnly and canRegister.
     */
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
     * Starts as an empty list rather than null, but setLatestRegistered can replace it with any
     * list, null included. The getter returns the stored list itself, so changes made through it
     * alter this event. The list is also left out of areContentsEqual.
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
     * Reads the inherited title field directly, and setTitle below writes the same field, so the
     * overrides add no extra logic.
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
        // Each value goes through ModelUtils.format, and the super.toString() block is nested at the top.
        // latestRegistered, videoUrl and endTime-related registration data are not all printed, so
        // this output is not a full dump.
        return "class Event {\n" +
                "    " + ModelUtils.format(super.toString()) + "\n" +
                "    replyCount: " + ModelUtils.format(replyCount) + "\n" +
                "    presentCount: " + ModelUtils.format(presentCount) + "\n" +
                "    lastEdit: " + ModelUtils.format(lastEdit) + "\n" +
                "    date: " + ModelUtils.format(date) + "\n" +
                "    content: " + ModelUtils.format(content) + "\n" +
                "    id: " + ModelUtils.format(id) + "\n" +
                "    endDate: " + ModelUtils.format(endDate) + "\n" +
                "    title: " + ModelUtils.format(title) + "\n" +
                "    isInterested: " + ModelUtils.format(isInterested) + "\n" +
                "    endTime: " + ModelUtils.format(endTime) + "\n" +
                "    interestCount: " + ModelUtils.format(interestCount) + "\n" +
                "    company: " + ModelUtils.format(company) + "\n" +
                "    startTime: " + ModelUtils.format(startTime) + "\n" +
                "    isPrivate: " + ModelUtils.format(isPrivate) + "\n" +
                "    account: " + ModelUtils.format(account) + "\n" +
                "    createdAt: " + ModelUtils.format(createdAt) + "\n" +
                "    attachments: " + ModelUtils.format(attachments) + "\n" +
                "    isPresent: " + ModelUtils.format(isPresent) + "\n" +
                "    calendarOnly: " + ModelUtils.format(calendarOnly) + "\n" +
                "    place: " + ModelUtils.format(place) + "\n" +
                "    canRegister: " + ModelUtils.format(canRegister) + "\n" +
                "    targets: " + ModelUtils.format(targets) + "\n" +
                "}";
    }

    /**
     * Returns true only if the superclass check passes and every Event field except
     * latestRegistered matches. Two events whose registration lists differ still count as equal in
     * content.
     */
    @Override
    public boolean areContentsEqual(ContentComparable other) {
        if (this == other) return true;
        if (!(other instanceof Event)) return false;
        if (!super.areContentsEqual(other)) return false;

        Event event = (Event) other;
        // Each line uses the same null-safe test: two nulls match, null against a value fails, and
        // otherwise equals decides. For example, presentCount 12 against 12 matches by value even
        // when the Integer objects are distinct, while 12 against null returns false.
        if (this.presentCount != null ? !this.presentCount.equals(event.presentCount) : event.presentCount != null) return false;
        if (this.date != null ? !this.date.equals(event.date) : event.date != null) return false;
        if (this.endDate != null ? !this.endDate.equals(event.endDate) : event.endDate != null) return false;
        if (this.endTime != null ? !this.endTime.equals(event.endTime) : event.endTime != null) return false;
        if (this.startTime != null ? !this.startTime.equals(event.startTime) : event.startTime != null) return false;
        if (this.isPresent != null ? !this.isPresent.equals(event.isPresent) : event.isPresent != null) return false;
        if (this.calendarOnly != null ? !this.calendarOnly.equals(event.calendarOnly) : event.calendarOnly != null) return false;
        if (this.place != null ? !this.place.equals(event.place) : event.place != null) return false;
        if (this.canRegister != null ? !this.canRegister.equals(event.canRegister) : event.canRegister != null) return false;
        // The last field's comparison is returned directly instead of ending in another early
        // return, so it follows the opposite polarity of the lines above.
        return this.videoUrl != null ? this.videoUrl.equals(event.videoUrl) : event.videoUrl == null;
    }
}
