package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Notification
 */
public class Notification implements Serializable, ContentComparable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("created_at")
    private Date createdAt = null;

    @SerializedName("content")
    private String content = null;

    @SerializedName("content_key")
    private String contentKey = null;

    @SerializedName("is_read")
    private Boolean isRead = null;

    @SerializedName("company")
    private Company company = null;

    @SerializedName("community")
    private Company community = null;

    @SerializedName("message_id")
    private String messageId = null;

    public Notification() { }

    /**
     * Get id
     * @return id
     **/
    public String getId() {
        return id;
    }

    /**
     * Get createdAt
     * @return createdAt
     **/
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Get content
     * @return content
     **/
    public String getContent() {
        return content;
    }

    /**
     * Get content_key
     * @return content_key
     **/
    public String getContentKey() {
        return contentKey;
    }

    /**
     * Get isRead
     * @return isRead
     **/
    public Boolean getIsRead() {
        return isRead;
    }

    /**
     * Get company
     * @return company
     **/
    public Company getCompany() {
        return company;
    }

    /**
     * Get community
     * @return community
     **/
    public Company getCommunity() {
        return community;
    }

    /**
     * Get messageId
     * @return messageId
     **/
    public String getMessageId() {
        return messageId;
    }

    /**
     * Set id
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set createdAt
     * @param createdAt the createdAt to set
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Set content
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Set content_key
     * @param contentKey the content_key to set
     */
    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    /**
     * Set isRead
     * @param isRead the isRead to set
     */
    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Set company
     * @param company the company to set
     */
    public void setCompany(Company company) {
        this.company = company;
    }

    /**
     * Set community
     * @param community the community to set
     */
    public void setCommunity(Company community) {
        this.community = community;
    }

    /**
     * Set messageId
     * @param messageId the messageId to set
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Compares id, createdAt, content, contentKey, isRead and messageId; company and community are
     * ignored, so changes to them alone do not count as new content.
     */
    @Override
    public boolean areContentsEqual(ContentComparable newItem) {

        if (this == newItem) return true;
        if (!(newItem instanceof Notification)) return false;
        Notification notification = (Notification) newItem;

        if (id != null ? !id.equals(notification.id) : notification.id != null) return false;
        if (createdAt != null ? !createdAt.equals(notification.createdAt) : notification.createdAt != null)
            return false;
        if (content != null ? !content.equals(notification.content) : notification.content != null) return false;
        if (contentKey != null ? !contentKey.equals(notification.contentKey) : notification.contentKey != null)
            return false;
        if (isRead != null ? !isRead.equals(notification.isRead) : notification.isRead != null) return false;
        // A read-state flip in isRead makes contents unequal, so the item is redrawn.
        return messageId != null ? messageId.equals(notification.messageId) : notification.messageId == null;
    }

    /**
     * Identity rests on id alone; two notifications with null ids are treated as the same item.
     */
    @Override
    public boolean areIdsEqual(ContentComparable newItem) {

        if (this == newItem) return true;
        if (!(newItem instanceof Notification)) return false;
        Notification notification = (Notification) newItem;

        return id != null ? id.equals(notification.id) : notification.id == null;
    }

    /**
     * Omits community even though it is a field.
     */
    @Override
    public String toString()  {

        StringBuilder sb = new StringBuilder();
        sb.append("class Notification {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    createdAt: ").append(toIndentedString(createdAt)).append("\n");
        sb.append("    content: ").append(toIndentedString(content)).append("\n");
        sb.append("    content_key: ").append(toIndentedString(contentKey)).append("\n");
        sb.append("    isRead: ").append(toIndentedString(isRead)).append("\n");
        sb.append("    company: ").append(toIndentedString(company)).append("\n");
        sb.append("    messageId: ").append(toIndentedString(messageId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Nulls print as the word null so every field line is present.
        if (o == null) {
            return "null";
        }
        // Indents continuation lines of nested multi-line output by four spaces, e.g. "a\nb"
        // becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

}
