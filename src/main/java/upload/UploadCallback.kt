/*
 * Both arguments are nullable, so implementers must accept null values.
 */
package upload

/**
 * Result of LocationHelper.upload: the id of the handled file, or the failure.
 */
interface UploadCallback {
	fun onSuccess(fileId: String?)
	fun onError(exception: Exception?)
}
