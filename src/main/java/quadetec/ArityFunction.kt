package quadetec

/**
 * A function that knows how many arguments it takes.
 */
interface ArityFunction<out R> : Function<R> {
    /** The arity of the function. */
    val arity: Int
}
