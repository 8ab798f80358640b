/*
 * Runs each camera frame through one ML Kit barcode client and passes the first barcode of a frame
 * to onBarcodeDetected. pause only sets a flag checked before scanning and again when the scan
 * succeeds, so a result landing after a pause is dropped.
 */
package camera

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Reads barcodes from the camera frames with ML Kit and reports the first one of a frame. While
 * paused, frames are dropped unread.
 */
abstract class ImageAnalyzer : ImageAnalysis.Analyzer {

    private val scanner = BarcodeScanning.getClient()

    @Volatile
    private var paused = false

    abstract fun onBarcodeDetected(barcode: Barcode)

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // The frame is closed on every path, here or when the scan completes, since CameraX sends
        // no new frame until it is.
        if (paused || mediaImage == null) {
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                if (!paused) barcodes.firstOrNull()?.let { onBarcodeDetected(it) }
            }
            .addOnCompleteListener { imageProxy.close() }
    }
}
