package com.ixretec.ixretec.api.model

/**
 * A slider of images.
 */
data class ImageContentBlock(
    override val type: ContentBlockType = ContentBlockType.IMAGES,
    val files: List<File> = emptyList()
) : ContentBlock()
