package functions

/**
 * A [source][ValueSource] of values that computes a value for a given key.
 */
interface Mapper<T, V>: ValueSource<V>, Function1<T, V> {
    fun project(): Projection<T, V>
    /**
     * Looks up the value for a single key; the same lookup is also exposed as the function form.
     */
    operator fun get(key: T): V

    /**
     * The function form of a [Mapper].
     */
    interface Projection<T, V>: ResultFunction<V>, Function1<T, V>
}
