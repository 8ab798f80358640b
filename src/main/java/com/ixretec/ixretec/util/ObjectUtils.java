package com.ixretec.ixretec.util;

import java.util.Arrays;

/**
 * Utilities for {@link Object}.
 */
public final class ObjectUtils {

	/**
	 * Returns {@code true} if both the lhs and rhs are null or if the lhs
	 * is equal to the rhs. This method is equivalent to calling
	 * {@link java.util.Objects#equals(Object, Object)}.
	 *
	 * @param lhs
	 *            left hand side object
	 * @param rhs
	 *            right hand side object
	 *
	 * @return true if equal
	 */
	public static boolean safeEquals(Object lhs, Object rhs) {
		// A null lhs is equal only to a null rhs, so equals is never called on null.
		if (lhs == null) {
			return rhs == null;
		} else {
			return lhs.equals(rhs);
		}
	}

	/**
	 * Calls the varargs implementation of
	 * {@link java.util.Arrays#hashCode(Object[])}
	 *
	 * @param values the object values to hash
	 *
	 * @return the hash code for the objects
	 */
	public static int hash(Object... values) {
		// An empty or null array gives the Arrays.hashCode result for it; argument order changes
		// the hash.
		return Arrays.hashCode(values);
	}

}
