package com.ixretec.ixretec.api.utils;

/**
 * A {@link ContentComparable} that also says what changed, so an adapter can rebind part of a row.
 */
public interface ContentComparableChanges extends ContentComparable {
    /**
     * The change from this item to {@code newItem}, handed to the adapter as its payload; null
     * rebinds the whole row.
     */
    Object getChangePayload(ContentComparable newItem);
}
