package functions2

import kotlin.Function as FunctionBase

/**
 * A function that takes 0 arguments.
 */
interface Function0<out R> : FunctionBase<R> {
    /** Invokes the function. */
    operator fun invoke(): R
}
