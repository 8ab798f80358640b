package com.ixretec.ixretec.api.model

/**
 * A list of downloadable files.
 */
data class FileContentBlock(
    override val type: ContentBlockType = ContentBlockType.FILES,
    val files: List<File> = emptyList()
) : ContentBlock()
