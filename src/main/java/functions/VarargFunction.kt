package functions

/**
 * Defines a special form of function that can be invoked with a list of untyped arguments.
 */
interface VarargFunction<out R> {
    /**
     * Arguments arrive untyped, so each implementation must check their count and types itself.
     */
    fun call(vararg args: Any?): R
}
