/*
 * Describes a stored file resource: its size, MIME type, original URL, and resized and poster
 * variants, all read from JSON through Gson keys. The LargeOrOriginal helpers prefer the large
 * variant and fall back to an original URL. The isAudio, isImage and isVideo checks fill in a
 * missing MIME type from the file name before they test its prefix. Content comparison and object
 * equality share one equals method, which builds on the superclass check.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import java.net.URLConnection;

import com.google.gson.annotations.SerializedName;

public class File extends Resource {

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
    @SerializedName("poster_url")
    private String posterUrl = null;
    @SerializedName("poster_url_large")
    private String posterUrlLarge = null;
    @SerializedName("poster_url_small")
    private String posterUrlSmall = null;

    public String getMimeType() {
        return mimeType;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getPosterUrlLarge() {
        return posterUrlLarge;
    }

    /**
     * Falls back to posterUrl only when posterUrlLarge is null, and an empty string is returned as
     * it is. Both values may be null, so the result can be null.
     */
    public String getPosterUrlLargeOrOriginal() {
        return null == posterUrlLarge ? this.posterUrl : this.posterUrlLarge;
    }

    public String getPosterUrlSmall() {
        return posterUrlSmall;
    }

    public String getResizedUrl() {
        return resizedUrl;
    }

    public String getResizedUrlLarge() {
        return resizedUrlLarge;
    }

    /**
     * Unlike the poster helper, the fallback here is url, not resizedUrl, so a missing large
     * variant yields the full original.
     */
    public String getResizedUrlLargeOrOriginal() {
        return null == resizedUrlLarge ? this.url : this.resizedUrlLarge;
    }

    public String getResizedUrlSmall() {
        return resizedUrlSmall;
    }

    public Integer getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    /**
     * When mimeType is null, it is guessed from getName() with the JDK's extension table and
     * stored, so the first call changes the object. For a name such as photo.png, the stored type
     * becomes image/png and isImage returns true. If no guess is found, mimeType stays null, the
     * check returns false, and the guess is tried again on the next call.
     */
    public boolean isAudio() {
        if (this.mimeType == null) {
            this.mimeType = URLConnection.guessContentTypeFromName(getName());
        }
        // startsWith tests only the top-level type, so audio/mpeg and audio/ogg both count as
        // audio.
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

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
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

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Concatenates the fields directly rather than through a formatter, and includes the inherited
     * id, name and createdAt. The poster URLs are not shown.
     */
    @Override
    public String toString()  {
        return "class File {\n" +
                "  id: " + id + "\n" +
                "  size: " + size + "\n" +
                "  mimeType: " + mimeType + "\n" +
                "  name: " + name + "\n" +
                "  createdAt: " + createdAt + "\n" +
                "  url: " + url + "\n" +
                "  resized_url: " + resizedUrl + "\n" +
                "  resized_url_small: " + resizedUrlSmall + "\n" +
                "  resized_url_large: " + resizedUrlLarge + "\n" +
                "}\n";
    }

    /**
     * Delegates to equals, so content equality and object equality are the same test for files.
     */
    @Override
    public boolean areContentsEqual(ContentComparable other) {
        return this.equals(other);
    }

    /**
     * After the superclass check, compares size, mimeType, url and the three resized URLs, but not
     * the poster URLs. Because isAudio, isImage and isVideo can fill in mimeType, calling one of
     * them on only one of two equal files can make the pair unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof File)) return false;
        if (!super.equals(o)) return false;

        File file = (File) o;

        // Each field follows the same null-safe pattern: both null match, one null fails, and
        // otherwise equals decides.
        if (size != null ? !size.equals(file.size) : file.size != null) return false;
        if (mimeType != null ? !mimeType.equals(file.mimeType) : file.mimeType != null) return false;
        if (url != null ? !url.equals(file.url) : file.url != null) return false;
        if (resizedUrl != null ? !resizedUrl.equals(file.resizedUrl) : file.resizedUrl != null)
            return false;
        if (resizedUrlSmall != null ? !resizedUrlSmall.equals(file.resizedUrlSmall) : file.resizedUrlSmall != null)
            return false;
        return resizedUrlLarge != null ? resizedUrlLarge.equals(file.resizedUrlLarge) : file.resizedUrlLarge == null;
    }


}
