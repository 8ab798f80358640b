/*
 * Iterates an array front to back with a single advancing index.
 */
package quadetec

import java.util.NoSuchElementException

/**
 * An [Iterator] over a [Array].
 */
internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed next leaves the index and hasNext unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
