package quadetec

import kotlin.Function as FunctionBase

/**
 * A function that knows how many arguments it takes.
 */
interface ArityFunction<out R> : FunctionBase<R> {
    /** The arity of the function. */
    val arity: Int
}
