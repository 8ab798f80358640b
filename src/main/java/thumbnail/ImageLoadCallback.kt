/*
 * Two no-argument outcomes, so the failure cause never reaches the implementer.
 */
package thumbnail

/**
 * Told once when a profile image load succeeds or fails.
 */
interface ImageLoadCallback {
    fun onSuccess()

    fun onError()
}
