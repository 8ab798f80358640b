/*
 * Holds one posted message as a Gson-mapped model and defines two levels of sameness. equals,
 * hashCode and areIdsEqual depend only on id. areContentsEqual compares a chosen set of fields.
 * getChangePayload reports a changed attachment list with a single integer token. A caller can
 * match an old and a new item by id, then test their contents, then ask which part changed.
 * Question extends this class and reads the protected fields directly.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;
import com.ixretec.ixretec.api.utils.ContentComparableChanges;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Message
 */

public class Message implements Serializable, ContentComparableChanges {

    /**
     * Token that getChangePayload returns, autoboxed to Integer, whenever the two messages'
     * attachment lists differ.
     */
    public static final int UPDATE_ATTACHMENTS = 0;

    /**
     * Each field's JSON key comes from its SerializedName annotation; protected so Question can read them
     * directly.
     */
    @SerializedName("msg_type")
    protected MsgTypeEnum msgType = null;

    @SerializedName("id")
    protected String id = null;

    @SerializedName("in_group_id")
    protected String inGroupId = null;

    @SerializedName("channel_id")
    protected String channelId = null;

    @SerializedName("channel")
    protected Channel channel = null;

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
     * Starts as true, so a message that is built or parsed without this key counts as private.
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
     * Starts as an empty list, not null; setAttachments can still install null, and both
     * areContentsEqual and getChangePayload handle that case.
     */
    @SerializedName("attachments")
    protected List<File> attachments = new ArrayList<>();

    @SerializedName("embeds")
    protected List<EmbedItem> embeds = new ArrayList<>();

    @SerializedName("targets")
    protected QuickList targets = null;

    @SerializedName("latest_replies")
    protected List<Reply> latestReplies = new ArrayList<>();

    @SerializedName("latest_interested")
    protected List<Interest> latestInterested = new ArrayList<>();

    @SerializedName("in_my_timeline")
    protected Boolean inMyTimeline = false;

    @SerializedName("is_replies_disabled")
    protected Boolean repliesDisabled = false;

    /**
     * A message is published unless a value for this field says otherwise.
     */
    @SerializedName("publish_status")
    protected PublishStatus publishStatus = PublishStatus.PUBLISHED;

    @SerializedName("scheduled_at")
    protected Date scheduledAt = null;

    /**
     * Unlike the list fields above, this starts as null, so callers of getPermissions must handle
     * null when the key is absent.
     */
    @SerializedName("permissions")
    protected List<String> permissions = null;

    /**
     * With a no-arg constructor present, Gson creates instances through it, so the initialisers
     * above stay in place for keys missing from the JSON; an explicit JSON null still replaces
     * them.
     */
    public Message() { }

    /**
     * Get msgType
     *
     * @return msgType
     **/
    public MsgTypeEnum getMsgType() {
        return msgType;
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
     * Get createdAt
     *
     * @return createdAt
     **/
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Get lastEdit
     *
     * @return lastEdit
     **/
    public Date getLastEdit() {
        return lastEdit;
    }

    /**
     * Get title
     *
     * @return title
     **/
    public String getTitle() {
        return title;
    }

    /**
     * Get content
     *
     * @return content
     **/
    public String getContent() {
        return content;
    }

    /**
     * Get company
     *
     * @return company
     **/
    public Company getCompany() {
        return company;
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
     * Get isPrivate
     *
     * @return isPrivate
     **/
    public Boolean getIsPrivate() {
        return isPrivate;
    }

    /**
     * Get replyCount
     *
     * @return replyCount
     **/
    public Integer getReplyCount() {
        return replyCount;
    }

    /**
     * Get interestCount
     *
     * @return interestCount
     **/
    public Integer getInterestCount() {
        return interestCount;
    }

    /**
     * Get isInterested
     *
     * @return isInterested
     **/
    public Boolean getIsInterested() {
        return isInterested;
    }

    /**
     * Get hasReplied
     *
     * @return hasReplied
     **/
    public Boolean getHasReplied() {
        return hasReplied;
    }

    /**
     * Get attachments
     *
     * @return attachments
     **/
    public List<File> getAttachments() {
        // Returns the list the message itself holds, so changes made through it alter this message
        // and every later comparison.
        return attachments;
    }

    /**
     * Get targets
     *
     * @return targets
     **/
    public QuickList getTargets() {
        return targets;
    }

    /**
     * Get inMyTimeline
     *
     * @return inMyTimeline
     */
    public Boolean getInMyTimeline() {
        return inMyTimeline;
    }

    public Boolean getRepliesDisabled() {
        return repliesDisabled;
    }

    public PublishStatus getPublishStatus() {
        return publishStatus;
    }

    public Integer getScore() {
        return score;
    }

    public Date getScheduledAt() {
        return scheduledAt;
    }

    public String getInGroupId() {
        return inGroupId;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<Reply> getLatestReplies() {
        return latestReplies;
    }

    public List<Interest> getLatestInterested() {
        return latestInterested;
    }

    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public List<EmbedItem> getEmbeds() {
        return embeds;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * Set msgType
     *
     * @param msgType the msgType to set
     */
    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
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
     * Set createdAt
     *
     * @param createdAt the createdAt to set
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Set lastEdit
     *
     * @param lastEdit the lastEdit to set
     */
    public void setLastEdit(Date lastEdit) {
        this.lastEdit = lastEdit;
    }

    /**
     * Set title
     *
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set content
     *
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Set company
     *
     * @param company the company to set
     */
    public void setCompany(Company company) {
        this.company = company;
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
     * Set isPrivate
     *
     * @param isPrivate the isPrivate to set
     */
    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * Set replyCount
     *
     * @param replyCount the replyCount to set
     */
    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Set interestCount
     *
     * @param interestCount the interestCount to set
     */
    public void setInterestCount(Integer interestCount) {
        this.interestCount = interestCount;
    }

    /**
     * Set isInterested
     *
     * @param isInterested the isInterested to set
     */
    public void setIsInterested(Boolean isInterested) {
        this.isInterested = isInterested;
    }

    /**
     * Set hasReplied
     *
     * @param hasReplied the hasReplied to set
     */
    public void setHasReplied(Boolean hasReplied) {
        this.hasReplied = hasReplied;
    }

    /**
     * Set attachments
     *
     * @param attachments the attachments to set
     */
    public void setAttachments(List<File> attachments) {
        this.attachments = attachments;
    }

    /**
     * Set targets
     *
     * @param targets the targets to set
     */
    public void setTargets(QuickList targets) {
        this.targets = targets;
    }

    /**
     * Set inMyTimeline
     *
     * @param inMyTimeline the new value of inMyTimeline
     */
    public void setInMyTimeline(Boolean inMyTimeline) {
        this.inMyTimeline = inMyTimeline;
    }

    public void setRepliesDisabled(Boolean repliesDisabled) {
        this.repliesDisabled = repliesDisabled;
    }

    public void setPublishStatus(PublishStatus publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setScheduledAt(Date scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public void setInGroupId(String inGroupId) {
        this.inGroupId = inGroupId;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setLatestReplies(List<Reply> latestReplies) {
        this.latestReplies = latestReplies;
    }

    public void setLatestInterested(List<Interest> latestInterested) {
        this.latestInterested = latestInterested;
    }

    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setEmbeds(List<EmbedItem> embeds) {
        this.embeds = embeds;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    public boolean areContentsEqual(ContentComparable newItem) {

        // After the identity shortcut, the instanceof test makes null and any non-Message argument
        // unequal.
        if (this == newItem) return true;
        if (!(newItem instanceof Message)) return false;

        Message message = (Message) newItem;

        // msgType is compared by reference with !=, while every other field below goes through
        // equals.
        if (msgType != message.msgType) return false;
        // The checks from here on share one pattern: two nulls match, null against non-null
        // differs, otherwise equals decides. channelId, channel, score, company, account,
        // isFollowing, latestReplies, latestInterested, inMyTimeline, repliesDisabled,
        // publishStatus and scheduledAt are not compared, so a change only in those reports equal
        // contents.
        if (id != null ? !id.equals(message.id) : message.id != null) return false;
        if (inGroupId != null ? !inGroupId.equals(message.inGroupId) : message.inGroupId != null) return false;
        if (createdAt != null ? !createdAt.equals(message.createdAt) : message.createdAt != null) return false;
        if (lastEdit != null ? !lastEdit.equals(message.lastEdit) : message.lastEdit != null) return false;
        if (title != null ? !title.equals(message.title) : message.title != null) return false;
        if (content != null ? !content.equals(message.content) : message.content != null) return false;
        if (isPrivate != null ? !isPrivate.equals(message.isPrivate) : message.isPrivate != null) return false;
        if (replyCount != null ? !replyCount.equals(message.replyCount) : message.replyCount != null) return false;
        if (interestCount != null ? !interestCount.equals(message.interestCount) : message.interestCount != null)
            return false;
        if (isInterested != null ? !isInterested.equals(message.isInterested) : message.isInterested != null)
            return false;
        if (hasReplied != null ? !hasReplied.equals(message.hasReplied) : message.hasReplied != null) return false;
        // List.equals compares size and then each element pairwise in order, so the same
        // attachments in a different order count as a change.
        if (attachments != null ? !attachments.equals(message.attachments) : message.attachments != null) return false;
        if (embeds != null ? !embeds.equals(message.embeds) : message.embeds != null) return false;
        // targets are compared only by their ids: both null match, and one null against one
        // non-null fails. Otherwise getId().equals decides, which requires this side's QuickList
        // id to be non-null, or the call throws NullPointerException.
        if (targets != null ? message.targets == null || !targets.getId().equals(message.targets.getId()) : message.targets != null) return false;
        if (permissions != null ? !permissions.equals(message.permissions) : message.permissions != null) return false;

        return true;
    }

    @Override
    public boolean areIdsEqual(ContentComparable newItem) {

        // Delegates to equals, so two messages count as the same item exactly when their ids
        // match, including when both ids are null.
        return this.equals(newItem);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;

        Message message = (Message) o;

        // Identity rests on id alone, matching hashCode below; two messages without ids are equal
        // regardless of content.
        return id != null ? id.equals(message.id) : message.id == null;
    }

    @Override
    public int hashCode() {

        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields, each through ModelUtils.format; channel, embeds,
        // permissions and publishStatus, among others, do not appear.
        return "class Message {\n" +
            "    msgType: " + ModelUtils.format(msgType) + "\n" +
            "    id: " + ModelUtils.format(id) + "\n" +
            "    createdAt: " + ModelUtils.format(createdAt) + "\n" +
            "    lastEdit: " + ModelUtils.format(lastEdit) + "\n" +
            "    title: " + ModelUtils.format(title) + "\n" +
            "    content: " + ModelUtils.format(content) + "\n" +
            "    company: " + ModelUtils.format(company) + "\n" +
            "    account: " + ModelUtils.format(account) + "\n" +
            "    isPrivate: " + ModelUtils.format(isPrivate) + "\n" +
            "    replyCount: " + ModelUtils.format(replyCount) + "\n" +
            "    interestCount: " + ModelUtils.format(interestCount) + "\n" +
            "    isInterested: " + ModelUtils.format(isInterested) + "\n" +
            "    hasReplied: " + ModelUtils.format(hasReplied) + "\n" +
            "    attachments: " + ModelUtils.format(attachments) + "\n" +
            "    targets: " + ModelUtils.format(targets) + "\n" +
            "}";
    }

    @Override
    public Object getChangePayload(ContentComparable newItem) {
        // The cast needs newItem to be a Message (a Question also passes); an argument of any
        // other type throws ClassCastException.
        List<File> attachments = this.attachments;
        List<File> attachmentsOld = ((Message) newItem).attachments;

        // Null-safe inequality test. For example, this list [a] against the other's [a, b] differs
        // and yields UPDATE_ATTACHMENTS. Equal lists, or two null lists, fall through to null,
        // which means no specific change is reported.
        if (attachments == null ? attachmentsOld != null : !attachments.equals(attachmentsOld))
            return UPDATE_ATTACHMENTS;

        return null;
    }
}
