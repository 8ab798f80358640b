/*
 * Holds an entity's contact data: phone, website, webshop flag, email, remark and social media
 * profiles, all mapped to JSON keys with SerializedName. equals and hashCode work from the same
 * five fields, which keeps equal contacts on equal hash codes. socialMedia is left out of both,
 * yet it still appears in toString.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Contact implements Serializable {

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("website")
    private String website = null;

    @SerializedName("is_webshop")
    private Boolean isWebshop = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("remark")
    private String remark = null;

    /**
     * Not used by equals or hashCode. Two contacts that differ only here compare equal and hash
     * alike.
     */
    @SerializedName("social_media")
    private SocialMediaProfiles socialMedia = null;

    /**
     * Compares phone, website, isWebshop, email and remark in that order, and returns false at the
     * first mismatch. A null field matches only a null field on the other contact.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Contact)) {
            return false;
        }

        Contact oContact = (Contact) o;
        if ((phone != null) ? !phone.equals(oContact.phone) : oContact.phone != null) {
            return false;
        }
        if ((website != null) ? !website.equals(oContact.website) : oContact.website != null) {
            return false;
        }
        if ((isWebshop != null) ? !isWebshop.equals(oContact.isWebshop) : oContact.isWebshop != null) {
            return false;
        }
        if ((email != null) ? !email.equals(oContact.email) : oContact.email != null) {
            return false;
        }
        if ((remark != null) ? !remark.equals(oContact.remark) : oContact.remark != null) {
            return false;
        }

        return true;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getIsWebshop() {
        return isWebshop;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public SocialMediaProfiles getSocialMedia() {
        return socialMedia;
    }

    public String getWebsite() {
        return website;
    }

    @Override
    public int hashCode() {

        // Starts from phone's hash, or 0 when phone is null, then for each later field multiplies
        // by 31 and adds that field's hash, or 0 when it is null. Example: with only remark set to
        // "x", every earlier step stays 0 and the result is "x".hashCode(), which is 120.
        int hash = (phone != null) ? phone.hashCode() : 0;

        hash *= 31;
        hash += (website != null) ? website.hashCode() : 0;

        hash *= 31;
        hash += (isWebshop != null) ? isWebshop.hashCode() : 0;

        hash *= 31;
        hash += (email != null) ? email.hashCode() : 0;

        hash *= 31;
        hash += (remark != null) ? remark.hashCode() : 0;

        return hash;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsWebshop(Boolean isWebshop) {
        this.isWebshop = isWebshop;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSocialMedia(SocialMediaProfiles socialMedia) {
        this.socialMedia = socialMedia;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public String toString() {

        // All six fields are printed, socialMedia included, each passed through ModelUtils.format.
        String obj = "class Contact {\n";

        obj += "    phone: " + ModelUtils.format(phone) + "\n";
        obj += "    website: " + ModelUtils.format(website) + "\n";
        obj += "    isWebshop: " + ModelUtils.format(isWebshop) + "\n";
        obj += "    email: " + ModelUtils.format(email) + "\n";
        obj += "    remark: " + ModelUtils.format(remark) + "\n";
        obj += "    socialMedia: " + ModelUtils.format(socialMedia) + "\n";
        obj += "}";

        return obj;
    }

}
