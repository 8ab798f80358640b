/*
 * A flat resource model that holds both hierarchy data (parent, child count, children) and file
 * data (size, MIME type, URLs) in one class, with resourceType as a Resource.ResourceTypeEnum tag.
 * Gson fills the fields from the keys in @SerializedName, or the setters do, and none of the
 * values are checked. The media checks guess a missing MIME type from the name and store it, in
 * the same way as the File model.
 */
package com.ixretec.ixretec.api.model;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GenericResource {

    /**
     * id, name, createdAt, company, account, parent and targets are protected so subclasses can
     * read them directly. The remaining fields are private and can be reached only through the
     * accessors.
     */
    @SerializedName("id")
    protected String id = null;

    @SerializedName("name")
    protected String name = null;

    @SerializedName("created_at")
    protected Date createdAt = null;

    @SerializedName("company")
    protected Company company = null;

    @SerializedName("account")
    protected Account account = null;

    protected String parent = null;

    /**
     * childCount is stored on its own and is not derived from children.size(), so the two can
     * disagree if only one of them is set.
     */
    @SerializedName("child_count")
    private Integer childCount = null;

    /**
     * Starts as an empty list, but setChildren may swap in any list, null included, and
     * getChildren returns the stored list itself.
     */
    @SerializedName("children")
    private List<Resource> children = new ArrayList<Resource>();

    @SerializedName("targets")
    protected QuickList targets = null;

    @SerializedName("size")
    private Integer size = null;
    @SerializedName("mime_type")
    private String mimeType = null;
    @SerializedName("url")
    private String url = null;
    @SerializedName("resized_url")
    private String resizedUrl = null;
    @SerializedName("resized_url_small")
    private String resizedUrlSmall = null;
    @SerializedName("resized_url_large")
    private String resizedUrlLarge = null;
    @SerializedName("resource_type")
    private Resource.ResourceTypeEnum resourceType = null;

    public Account getAccount() {
        return account;
    }

    public Integer getChildCount() {
        return childCount;
    }

    public List<Resource> getChildren() {
        return children;
    }

    public Company getCompany() {
        return company;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public String getResizedUrl() {
        return resizedUrl;
    }

    public String getResizedUrlLarge() {
        return resizedUrlLarge;
    }

    public String getResizedUrlSmall() {
        return resizedUrlSmall;
    }

    public Resource.ResourceTypeEnum getResourceType() {
        return resourceType;
    }

    public Integer getSize() {
        return size;
    }

    public QuickList getTargets() {
        return targets;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Uses the same lazy guess as the other checks: a null mimeType is replaced by the guess from
     * getName(). If the guess is also null, the check returns false and nothing is cached, so the
     * next call guesses again.
     */
    public boolean isAudio() {
        if (this.mimeType == null) {
            this.mimeType = URLConnection.guessContentTypeFromName(getName());
        }
        return this.mimeType != null && this.mimeType.startsWith("audio");
    }

    public boolean isImage() {
        if (this.mimeType == null) {
            this.mimeType = URLConnection.guessContentTypeFromName(getName());
        }
        return this.mimeType != null && this.mimeType.startsWith("image");
    }

    public boolean isVideo() {
        if (this.mimeType == null) {
            this.mimeType = URLConnection.guessContentTypeFromName(getName());
        }
        return this.mimeType != null && this.mimeType.startsWith("video");
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setChildCount(Integer childCount) {
        this.childCount = childCount;
    }

    public void setChildren(List<Resource> children) {
        this.children = children;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setResizedUrl(String resizedUrl) {
        this.resizedUrl = resizedUrl;
    }

    public void setResizedUrlLarge(String resizedUrlLarge) {
        this.resizedUrlLarge = resizedUrlLarge;
    }

    public void setResizedUrlSmall(String resizedUrlSmall) {
        this.resizedUrlSmall = resizedUrlSmall;
    }

    public void setResourceType(Resource.ResourceTypeEnum resourceType) {
        this.resourceType = resourceType;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTargets(QuickList targets) {
        this.targets = targets;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
