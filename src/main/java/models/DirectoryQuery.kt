package models

/**
 * Which directory a files screen shows: dirId null is the group's root directory, and filter
 * narrows the listing as the files API reads it. reload asks for a fresh load instead of the
 * cached directory.
 */
data class DirectoryQuery(
    val filter: String? = null,
    val dirId: String? = null,
    var reload: Boolean = false
)
