/*
 * Neither call carries the image or an error cause; both only signal the outcome.
 */
package thumbnail

/**
 * Told when an image shown in a pager page has loaded or failed, so the pager can lay out again.
 */
interface ThumbnailLoadListener {
    fun onLoaded()

    fun onFailed()
}
