/*
 * Holds one message record as read from JSON through Gson's SerializedName keys. Besides the
 * common message fields, it carries date and time strings, presence counts and a place, a poll and
 * a survey, an issue type, location and status, and publishing and scheduling data. Gson builds
 * the object through the empty constructor, so the field initializers below are the values that
 * stay in place when a key is missing from the input. Two messages are equal only when their ids
 * match. Getters return, and setters store, the same references the caller holds.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of an instance also needs every non-null object held in these fields to be
 * serializable, because they are written out with it.
 */
public class CompleteMessage implements Serializable {

  /**
   * Every field carries a SerializedName key. The key string, not the Java field name, is what pairs a field
   * with its data, so renaming a field leaves that pairing alone but changing a key does not.
   */
  @SerializedName("msg_type")
  protected MsgTypeEnum msgType = null;

  /**
   * equals and hashCode use id alone. If id is changed while the object sits in a HashSet or
   * serves as a HashMap key, the entry is left in the bucket for the old hash and lookups stop
   * finding it.
   */
  @SerializedName("id")
  protected String id = null;

  @SerializedName("in_group_id")
  protected String inGroupId = null;

  @SerializedName("channel_id")
  protected String channelId = null;

  @SerializedName("channel")
  protected Channel channel = null;

  /**
   * Starts as false rather than null, unlike most Boolean fields here. getInMyTimeline therefore
   * returns false, not null, when the input has no in_my_timeline key.
   */
  @SerializedName("in_my_timeline")
  protected Boolean inMyTimeline = false;

  @SerializedName("score")
  protected Integer score = null;

  @SerializedName("created_at")
  protected Date createdAt = null;

  @SerializedName("last_edit")
  protected Date lastEdit = null;

  @SerializedName("title")
  protected String title = null;

  @SerializedName("content")
  protected String content = null;

  @SerializedName("company")
  protected Company company = null;

  @SerializedName("account")
  protected Account account = null;

  /**
   * Starts as true, so a message whose input lacks is_private reads as private rather than as
   * unknown.
   */
  @SerializedName("is_private")
  protected Boolean isPrivate = true;

  @SerializedName("reply_count")
  protected Integer replyCount = null;

  @SerializedName("interest_count")
  protected Integer interestCount = null;

  @SerializedName("is_interested")
  protected Boolean isInterested = null;

  @SerializedName("is_following")
  protected Boolean isFollowing = null;

  @SerializedName("has_replied")
  protected Boolean hasReplied = null;

  /**
   * attachments, embeds, tags and the three latest lists start as empty ArrayLists. Callers can
   * loop over them without a null check unless a setter, or a JSON null, has put null there.
   */
  @SerializedName("attachments")
  protected List<File> attachments = new ArrayList<>();

    @SerializedName("embeds")
    protected List<EmbedItem> embeds = new ArrayList<>();

  @SerializedName("targets")
  protected QuickList targets = null;

  /**
   * presentCount through status, together with latestRegistered and videoUrl, are private rather
   * than protected. A subclass reaches them only through the getters and setters.
   */
  @SerializedName("present_count")
  private Integer presentCount = null;

  /**
   * date and the start and end dates and times are plain strings, kept exactly as the input gives
   * them and never parsed. createdAt, lastEdit, issueTime and scheduledAt are Date values instead.
   */
  @SerializedName("date")
  private String date = null;

  @SerializedName("end_date")
  private String endDate = null;

  @SerializedName("start_date")
  private String startDate = null;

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

    @SerializedName("can_register")
    private Boolean canRegister = null;

    @SerializedName("tags")
  private List<String> tags = new ArrayList<>();

  @SerializedName("poll")
  private Poll poll = null;

  @SerializedName("survey")
  private Survey survey = null;

  /**
   * The Java name is type but the key is issue_type, so getType and setType read and write the
   * issue_type data.
   */
  @SerializedName("issue_type")
  private IssueType type = null;

  @SerializedName("location_string")
  private String locationString = null;

  @SerializedName("location")
  private Point location = null;

  @SerializedName("issue_time")
  private Date issueTime = null;

  @SerializedName("status")
  private Status.StatusEnum status = null;

    @SerializedName("latest_replies")
    protected List<Reply> latestReplies = new ArrayList<>();

    @SerializedName("latest_interested")
    protected List<Interest> latestInterested = new ArrayList<>();

    @SerializedName("latest_registered")
    private List<Presence> latestRegistered = new ArrayList<>();

    /**
     * Starts as false; the input key is is_replies_disabled, not replies_disabled.
     */
    @SerializedName("is_replies_disabled")
    protected Boolean repliesDisabled = false;

    @SerializedName("video_url")
    private String videoUrl = null;

    /**
     * Starts as PUBLISHED, so a message built with the empty constructor and never given a status
     * counts as published.
     */
    @SerializedName("publish_status")
    protected PublishStatus publishStatus = PublishStatus.PUBLISHED;

    @SerializedName("scheduled_at")
    protected Date scheduledAt = null;

    /**
     * The only list field that starts as null instead of empty, so callers of getPermissions must
     * handle null.
     */
    @SerializedName("permissions")
    protected List<String> permissions = null;


  /**
   * Does nothing itself; every starting value comes from the field initializers above.
   */
  public CompleteMessage() {
  }

  /**
   * Identity rests on id only. For example, two messages with id "42" but different titles and
   * content are equal. Two messages whose ids are both null are also equal. Instances of
   * subclasses pass the instanceof test, so they can be equal to a plain CompleteMessage that has
   * the same id.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CompleteMessage)) {
      return false;
    }

    CompleteMessage oMsg = (CompleteMessage) o;
    // If this id is null, the messages match only when the other id is null too; otherwise
    // String.equals decides.
    if ((id != null) ? !id.equals(oMsg.id) : oMsg.id != null) {
      return false;
    }

    return true;
  }

  public Account getAccount() {
    return account;
  }

  /**
   * Each list getter hands back the stored list itself. Adding to or removing from the returned
   * list changes this message directly.
   */
  public List<File> getAttachments() {
    return attachments;
  }

  public Boolean getCalendarOnly() {
    return calendarOnly;
  }

  public Boolean getCanRegister() {
    return canRegister;
  }

  public Channel getChannel() {
    return channel;
  }

  public String getChannelId() {
    return channelId;
  }

  public Company getCompany() {
    return company;
  }

  public String getContent() {
    return content;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public String getDate() {
    return date;
  }

    public List<EmbedItem> getEmbeds() {
        return embeds;
    }

    public String getEndDate() {
    return endDate;
  }

  public String getEndTime() {
    return endTime;
  }

  public Boolean getHasReplied() {
    return hasReplied;
  }

  public String getId() {
    return id;
  }

  public String getInGroupId() {
      return inGroupId;
  }

    public Boolean getInMyTimeline() {
    return inMyTimeline;
  }

  public Integer getInterestCount() {
    return interestCount;
  }

  public Boolean getIsFollowing() {
    return isFollowing;
  }

  public Boolean getIsInterested() {
    return isInterested;
  }

  public Boolean getIsPresent() {
    return isPresent;
  }

  public Boolean getIsPrivate() {
    return isPrivate;
  }

  public Date getIssueTime() {
    return issueTime;
  }

  public Date getLastEdit() {
    return lastEdit;
  }

    public List<Interest> getLatestInterested() {
        return latestInterested;
    }

    public List<Presence> getLatestRegistered() {
        return latestRegistered;
    }

    public List<Reply> getLatestReplies() {
        return latestReplies;
    }

    public Point getLocation() {
    return location;
  }

  public String getLocationString() {
    return locationString;
  }

  public MsgTypeEnum getMsgType() {
    return msgType;
  }

    public List<String> getPermissions() {
        return permissions;
    }

    public String getPlace() {
    return place;
  }

  public Poll getPoll() {
    return poll;
  }

  public Integer getPresentCount() {
    return presentCount;
  }

    public PublishStatus getPublishStatus() {
        return publishStatus;
    }

    public Boolean getRepliesDisabled() {
        return repliesDisabled;
    }

    public Integer getReplyCount() {
    return replyCount;
  }

    public Date getScheduledAt() {
        return scheduledAt;
    }

    public Integer getScore() {
    return score;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getStartTime() {
    return startTime;
  }

  public Status.StatusEnum getStatus() {
    return status;
  }

  public Survey getSurvey() {
    return survey;
  }

  public List<String> getTags() {
    return tags;
  }

  public QuickList getTargets() {
    return targets;
  }

  public String getTitle() {
    return title;
  }

  public IssueType getType() {
    return type;
  }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Follows equals: the id's hash, or 0 when id is null, so equal messages always share a hash
     * code.
     */
    @Override
  public int hashCode() {
    return (id != null) ? id.hashCode() : 0;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  /**
   * The list setters keep the caller's list rather than a copy, and they accept null. After a null
   * is set, the matching getter returns null instead of an empty list.
   */
  public void setAttachments(List<File> attachments) {
    this.attachments = attachments;
  }

  public void setCalendarOnly(Boolean calendarOnly) {
    this.calendarOnly = calendarOnly;
  }

  public void setCanRegister(Boolean canRegister) {
    this.canRegister = canRegister;
  }

  public void setChannel(Channel channel) {
    this.channel = channel;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setCompany(Company company) {
    this.company = company;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setDate(String date) {
    this.date = date;
  }

    public void setEmbeds(List<EmbedItem> embeds) {
        this.embeds = embeds;
    }

    public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setHasReplied(Boolean hasReplied) {
    this.hasReplied = hasReplied;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInGroupId(String inGroupId) {
      this.inGroupId = inGroupId;
  }

    public void setInMyTimeline(Boolean inMyTimeline) {
    this.inMyTimeline = inMyTimeline;
  }

  public void setInterestCount(Integer interestCount) {
    this.interestCount = interestCount;
  }

  public void setIsFollowing(Boolean isFollowing) {
    this.isFollowing = isFollowing;
  }

  public void setIsInterested(Boolean isInterested) {
    this.isInterested = isInterested;
  }

  public void setIsPresent(Boolean isPresent) {
    this.isPresent = isPresent;
  }

  public void setIsPrivate(Boolean isPrivate) {
    this.isPrivate = isPrivate;
  }

  public void setIssueTime(Date issueTime) {
    this.issueTime = issueTime;
  }

  public void setLastEdit(Date lastEdit) {
    this.lastEdit = lastEdit;
  }

    public void setLatestInterested(List<Interest> latestInterested) {
        this.latestInterested = latestInterested;
    }

    public void setLatestRegistered(List<Presence> latestRegistered) {
        this.latestRegistered = latestRegistered;
    }

    public void setLatestReplies(List<Reply> latestReplies) {
        this.latestReplies = latestReplies;
    }

    public void setLocation(Point location) {
    this.location = location;
  }

  public void setLocationString(String locationString) {
    this.locationString = locationString;
  }

  public void setMsgType(MsgTypeEnum msgType) {
    this.msgType = msgType;
  }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setPlace(String place) {
    this.place = place;
  }

  public void setPoll(Poll poll) {
    this.poll = poll;
  }

  public void setPresentCount(Integer presentCount) {
    this.presentCount = presentCount;
  }

    public void setPublishStatus(PublishStatus publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setRepliesDisabled(Boolean repliesDisabled) {
        this.repliesDisabled = repliesDisabled;
    }

    public void setReplyCount(Integer replyCount) {
    this.replyCount = replyCount;
  }

    public void setScheduledAt(Date scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public void setScore(Integer score) {
    this.score = score;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setStatus(Status.StatusEnum status) {
    this.status = status;
  }

  public void setSurvey(Survey survey) {
    this.survey = survey;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  public void setTargets(QuickList targets) {
    this.targets = targets;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(IssueType type) {
    this.type = type;
  }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Only a subset of fields is listed. Anything not named here, such as channel or the event and
     * poll fields, never shows up in this text. Every value goes through ModelUtils.format before it is
     * appended.
     */
    @Override
  public String toString() {

    // The header text reads "class Message". Each listed field then gets one indented "name:
    // value" line, and the closing brace follows on its own line.
    String obj = "class Message {\n";

    obj += "    msgType: " + ModelUtils.format(msgType) + "\n";
    obj += "    id: " + ModelUtils.format(id) + "\n";
    obj += "    createdAt: " + ModelUtils.format(createdAt) + "\n";
    obj += "    lastEdit: " + ModelUtils.format(lastEdit) + "\n";
    obj += "    title: " + ModelUtils.format(title) + "\n";
    obj += "    content: " + ModelUtils.format(content) + "\n";
    obj += "    company: " + ModelUtils.format(company) + "\n";
    obj += "    account: " + ModelUtils.format(account) + "\n";
    obj += "    isPrivate: " + ModelUtils.format(isPrivate) + "\n";
    obj += "    replyCount: " + ModelUtils.format(replyCount) + "\n";
    obj += "    interestCount: " + ModelUtils.format(interestCount) + "\n";
    obj += "    isInterested: " + ModelUtils.format(isInterested) + "\n";
    obj += "    hasReplied: " + ModelUtils.format(hasReplied) + "\n";
    obj += "    attachments: " + ModelUtils.format(attachments) + "\n";
    obj += "    targets: " + ModelUtils.format(targets) + "\n";
    obj += "}";

    return obj;
  }

}
