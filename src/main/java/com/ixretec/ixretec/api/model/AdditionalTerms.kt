/*
 * Lets list diffing treat terms with the same slug as one item and redraw it when either field
 * changes.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

/**
 * An extra set of terms a community asks new members to accept at sign-up; slug identifies it.
 */
data class AdditionalTerms(
    val slug: String = "",
    val description: String = ""
) : ContentComparable, Serializable {

    /**
     * False for any other type.
     */
    override fun areIdsEqual(other: ContentComparable): Boolean {
        return (other as? AdditionalTerms)?.slug == slug
    }

    /**
     * Data-class equality: slug and description are both compared.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other == this
    }
}
