package functions

/**
 * Represents a special form of function that can be invoked with a list of untyped arguments and have return value
 */
interface ResultFunction<R> : VarargFunction<R>, Function<R>
