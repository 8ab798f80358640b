package quadetec

/**
 * Shared zero-length result, returned for every empty collection instead of allocating a new one.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun <T> toArray(collection: Collection<T>): Array<Any?> {
    // collection could change size during toArray implementation
    // we need a single snapshot of its size
    val size = collection.size

    // Empty collections can use a global constant
    if (size == 0) return EMPTY_ARRAY

    val first = collection.iterator()
    // The size read above may be stale, so a collection that empties before iteration also gets
    // the empty array.
    if (!first.hasNext()) return EMPTY_ARRAY

    // Many collections have a size, use it to create an array right away
    // it could be either too high (collection could shrink) or too low (collection could grow)
    // if it's too high we shall clamp it later
    // if it's too low we shall create another array of a larger size later
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = first.next()
        if (index >= result.size) {
            // the array is full
            if (!first.hasNext()) {
                // fast path, no need to reallocate
                return result
            } else {
                // slower path, we need to reallocate
                var newSize = (index * 3 + 1) ushr 1
                // Grows by about 1.5x: an index of 10 gives (31 ushr 1) = 15. If the multiply
                // overflows, the size is capped at Int.MAX_VALUE - 2.
                if (newSize <= index) {
                    // Already at the cap, so no larger array can be made.
                    if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            }
        } else {
            // collection is still of the same size or shrinks
            if (!first.hasNext()) return result.copyOf(index)
            // continue iterating
        }
    }
}

/**
 * Fills the given array when it is large enough, otherwise allocates one of the same component
 * type. If the given array has room left over, the slot after the last element is set to null.
 */
fun <T> toArrayInto(collection: Collection<*>, array: Array<T?>): Array<T?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // An empty collection still writes null into the first slot as the end marker.
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) {
        array
    } else {
        // Reflective allocation keeps the runtime component type of the given array.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
    }
    var index = 0
    while (true) {
        @Suppress("UNCHECKED_CAST")
        result[index++] = iterator.next() as T

        if (index >= result.size) {
            // the array is full
            if (!iterator.hasNext()) {
                // fast path, no need to reallocate
                return result
            } else {
                // slower path, we need to reallocate
                var newSize = (index * 3 + 1) ushr 1
                if (newSize <= index) {
                    if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            }
        } else {
            // collection is still of the same size or shrinks
            if (!iterator.hasNext()) {
                // if the given array was filled, terminate it with null
                if (result === array) {
                    array[index] = null
                    return array // fast path
                }
                // The array was reallocated, so it is trimmed to the elements actually read.
                return result.copyOf(index)
            }
            // continue iterating
        }
    }
}
