/*
 * Base of the two resource kinds, holding the id, name, creation date and type that Gson fills by
 * @SerializedName into protected fields. It gives list diffing two levels of comparison: identity
 * by id alone, and row content by id, name and date. equals and hashCode also include
 * resourceType, so a file and a directory sharing id, name and date are unequal objects yet count
 * as the same row content.
 */
package com.ixretec.ixretec.api.model;

import com.google.gson.annotations.SerializedName;
import com.ixretec.ixretec.api.utils.ContentComparable;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A file or a directory of the files section. {@code resource_type} tells which one it is; see
 * ResourceAdapter. Java because the Java subclasses read the fields directly while Kotlin
 * callers use the getters as properties.
 */
public abstract class Resource implements ContentComparable, Serializable {

    @SerializedName("id")
    protected String id = null;

    @SerializedName("name")
    protected String name = null;

    @SerializedName("created_at")
    protected Date createdAt = null;

    /**
     * No setter exists; only Gson or subclasses assign the type, and the getter returns null when
     * the JSON lacks it.
     */
    @SerializedName("resource_type")
    protected ResourceTypeEnum resourceType = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public ResourceTypeEnum getResourceType() {
        return resourceType;
    }

    /**
     * Any subclass instance can match any other by id, since the check is against Resource, not
     * the concrete class.
     */
    @Override
    public boolean areIdsEqual(ContentComparable other) {
        return other instanceof Resource && Objects.equals(id, ((Resource) other).id);
    }

    /**
     * Compares what a row shows of any resource: id, name and creation date.
     */
    @Override
    public boolean areContentsEqual(ContentComparable other) {
        if (!(other instanceof Resource)) {
            return false;
        }
        Resource o = (Resource) other;
        return Objects.equals(id, o.id) && Objects.equals(name, o.name)
                && Objects.equals(createdAt, o.createdAt);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Resource)) return false;
        Resource other = (Resource) o;
        return Objects.equals(id, other.id) && Objects.equals(name, other.name)
                && Objects.equals(createdAt, other.createdAt)
                && resourceType == other.resourceType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, createdAt, resourceType);
    }

    /**
     * The kind of a resource. The constants also serve as section headers in file lists, hence
     * ContentComparable.
     */
    public enum ResourceTypeEnum implements ContentComparable {
        @SerializedName("directory")
        DIRECTORY,
        @SerializedName("file")
        FILE;

        /**
         * Each constant is a single instance, so both identity and content reduce to reference
         * equality, and a constant never matches a Resource.
         */
        @Override
        public boolean areIdsEqual(ContentComparable other) {
            return this == other;
        }

        @Override
        public boolean areContentsEqual(ContentComparable other) {
            return this == other;
        }
    }
}
