/*
 * Enumerates six kinds of issue operation, from creating one to viewing externally.
 */
package com.ixretec.ixretec.auth

/**
 * What a user can do with an issue; IssuePermissions says who may.
 */
enum class IssueAction {
    CREATE,
    REPLY,
    CHANGE_STATUS,
    ADD_ATTACHMENT,
    ASSIGN,
    VIEW_EXTERNAL
}
