package io

import java.io.Closeable
import java.io.IOException

// Closes the receiver; a failure while closing is attached to the pending exception, if any.
@Throws(IOException::class)
fun Closeable?.closeFinally(e: Throwable?) = when {
    // A null receiver does nothing, so callers need no null check.
    this == null -> { }
    e == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The close failure is kept on the pending exception so the original cause is not
            // hidden.
            e.addSuppressed(closeException)
        }
}
