/*
 * Implemented by list items so that diff callbacks can hand both of their comparisons to the items
 * themselves.
 */
package com.ixretec.ixretec.api.utils;

/**
 * An item of a list that a diffing adapter compares: first whether two items stand for the same
 * thing, then whether what they show is the same.
 */
public interface ContentComparable {
    boolean areIdsEqual(ContentComparable other);

    boolean areContentsEqual(ContentComparable other);
}
