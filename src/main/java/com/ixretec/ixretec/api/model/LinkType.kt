/*
 * Gson maps the three lowercase wire names to these constants; no other string form exists for
 * them.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * What a [ButtonContentBlock]'s url holds: a web address, a phone number or a mail address.
 */
enum class LinkType {
    @SerializedName("web") WEB,
    @SerializedName("phone") PHONE,
    @SerializedName("mail") MAIL
}
