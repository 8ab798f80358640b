package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A button that opens [url] as a web page, a phone number or a mail address, by [linkType].
 */
data class ButtonContentBlock(
    override val type: ContentBlockType = ContentBlockType.BUTTON,
    @SerializedName("link_type") val linkType: LinkType = LinkType.WEB,
    val text: String = "",
    val url: String = ""
) : ContentBlock()
