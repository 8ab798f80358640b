/*
 * Wraps one value as a list header that DiffUtil matches by value equality and never treats as
 * changed.
 */
package app.contacts;

import com.ixretec.ixretec.api.utils.ContentComparable;

/**
 * A simple data class for holding header items in a list of ContentComparables.
 */
public class HeaderItem<Type> implements ContentComparable {
    private Type value;

    public HeaderItem(Type value) {
        this.value = value;
    }

    public Type getValue() {
        return value;
    }

    @Override
    public boolean areContentsEqual(ContentComparable other) {
        return true;
    }

    @Override
    public boolean areIdsEqual(ContentComparable other) {
        // Two headers count as the same item when their values are equal; the value must be
        // non-null here.
        if (this == other) return true;
        if (!(other instanceof HeaderItem)) return false;
        return this.value.equals(((HeaderItem<?>) other).getValue());
    }

    @Override
    public String toString() {
        return this.value.toString();
    }
}
