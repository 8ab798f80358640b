/*
 * Base type of the service page blocks. Subclasses supply type through their constructors and
 * inherit comparisons that fall back on equals.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.JsonAdapter
import com.ixretec.ixretec.api.utils.ContentBlockAdapter
import com.ixretec.ixretec.api.utils.ContentComparable

/**
 * One block of a custom service page. The JSON `type` field chooses the subclass (see
 * [ContentBlockAdapter]). Blocks have no id, so both comparisons are by value.
 */
@JsonAdapter(ContentBlockAdapter::class)
abstract class ContentBlock : ContentComparable {
    abstract val type: ContentBlockType

    /**
     * Returns the same value as type.
     */
    fun aContentType(): ContentBlockType = type

    /**
     * Identity is plain equality, so a block with any changed field is treated as a different item
     * rather than as changed content.
     */
    override fun areIdsEqual(other: ContentComparable): Boolean = other == this

    override fun areContentsEqual(other: ContentComparable): Boolean = other == this
}
