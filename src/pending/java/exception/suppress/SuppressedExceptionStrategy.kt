/*
 * The override records the second throwable as suppressed on the first.
 */
package exception.suppress

import af.a_2

open class SuppressedExceptionStrategy : a_2() {
    override fun a(cause: Throwable, exception: Throwable) = cause.addSuppressed(exception)
}
