/*
 * Models a targeting category as the server sends it, with a nested data-source enum and target
 * type. Gson fills the fields by name or @SerializedName; targets is nullable, while both selected
 * lists default to empty.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A category of recipients in the targeting dialog of a channel. A LOCAL category brings all its
 * targets along; a REMOTE one is searched page by page at dataUrl. The selected targets are the
 * ones the server preselects; prefixStart and prefixDefault start the summary sentence parts.
 */
class TargetCategory(
    val id: String = "",
    val name: String = "",
    val placeholder: String? = null,
    @SerializedName("data_source") val dataSource: DataSource = DataSource.LOCAL,
    @SerializedName("data_url") val dataUrl: String? = null,
    val targets: List<Target>? = null,
    @SerializedName("selected_included_targets") val selectedIncludedTargets: List<Target> = emptyList(),
    @SerializedName("selected_excluded_targets") val selectedExcludedTargets: List<Target> = emptyList(),
    @SerializedName("prefix_start") val prefixStart: String = "",
    @SerializedName("prefix_default") val prefixDefault: String = ""
) {

    /**
     * Tells whether targets already holds the full list (LOCAL, the constructor default) or
     * whether dataUrl has to be queried (REMOTE).
     */
    enum class DataSource {
        @SerializedName("local")
        LOCAL,

        @SerializedName("remote")
        REMOTE
    }

    /**
     * One recipient that can be targeted (a company, household, user, ...).
     */
    class Target(
        val id: String = "",
        val name: String = "",
        val image: File? = null
    )
}
