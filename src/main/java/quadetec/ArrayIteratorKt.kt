package quadetec

/**
 * An [Iterator] over a [Array].
 */
fun <T> iteratorOf(array: Array<T>): Iterator<T> {
    // Each call returns an independent iterator starting at the first element.
    return ArrayIterator(array)
}
