/*
 * indexInResponse is a var, so each implementer lets callers record an item's position after the
 * page is parsed.
 */
package com.ixretec.ixretec.api.model

/**
 * An item of a paged search, keeping its position within the response page.
 */
interface PagedSearchResult {
    var indexInResponse: Int
}
