/*
 * Holds the include and exclude selections and reduces them to plain id lists for the request body
 * through toDTO. Only DTO carries @SerializedName, so limitBy goes out as limit_by.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The recipients a message is aimed at: the selections to include and to exclude, per category,
 * optionally limited to a target (limitBy).
 */
data class TargetQuery(
    val include: List<QuerySelection>,
    val exclude: List<QuerySelection>,
    val limitBy: String? = null
) {
    /**
     * The form sent to the server, which needs only the target ids per category.
     */
    fun toDTO(): DTO = DTO(include.toIds(), exclude.toIds(), limitBy)

    /**
     * associate keeps the last entry for each key, so two selections with the same categoryId
     * leave only the later one's ids: [A:[1], A:[2]] becomes {A:[2]}.
     */
    private fun List<QuerySelection>.toIds(): Map<String, List<String>> =
        associate { selection -> selection.categoryId to selection.selected.map { it.id } }

    /**
     * Body of the targeting query: target ids per category id.
     */
    data class DTO(
        val include: Map<String, List<String>>,
        val exclude: Map<String, List<String>>,
        @SerializedName("limit_by") val limitBy: String?
    )
}
