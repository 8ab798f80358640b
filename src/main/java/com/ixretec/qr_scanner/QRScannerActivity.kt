/*
 * Scans barcodes with the back camera. On create it checks the camera permission and asks for it
 * if needed, then obtains the CameraX provider and binds a preview and a 1280x720 analysis stream
 * to its own lifecycle. Each detected barcode goes to BarcodeHandler with a callback that can
 * start the resulting intent, log the scan type, pause or resume analysis, and close the screen.
 * Tapping the preview toggles the action bar and system bars, with the two changes staggered by
 * 300 ms through one shared handler.
 */
package com.ixretec.qr_scanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.mlkit.vision.barcode.common.Barcode
import camera.ImageAnalyzer
import com.ixretec.qr_scanner.analysis.BarcodeHandler
import com.chainelsbv.ixretec.diskuss.qr_scanner.R
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivityQrScannerBinding

class QRScannerActivity : AppCompatActivity(R.layout.activity_qr_scanner) {
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var barcodeHandler: BarcodeHandler

    /**
     * The lazy mode is not thread-safe. The binding is first read in onCreate on the main thread,
     * and every later use shown here also runs on the main thread.
     */
    private val binding: ActivityQrScannerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityQrScannerBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initialiser so it exists before the activity is started, as the result
     * API requires. When the permission is denied, the activity shows a toast and closes.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            binding.previewView.post { startCameraOnResult() }
        } else {
            Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private var uiVisible = false
    /**
     * The no-argument Handler uses the looper of the thread that creates it, here the main thread,
     * so every posted runnable runs on the UI thread.
     */
    private val handler = Handler()
    private val hideSystemUiRunnable = Runnable { hideSystemUi() }
    private val showActionBarRunnable = Runnable { supportActionBar?.show() }
    private val hideControlsRunnable = Runnable { hideControls() }
    private val touchListener = View.OnTouchListener { v, e ->
        onTouchActivity(v, e)
    }

    /**
     * Cancels a pending system-bar hide and shows the action bar 300 ms later. hideControls does
     * the reverse, so each cancels what the other left queued and fast taps cannot end in a mixed
     * state.
     */
    @SuppressLint("InlinedApi")
    private fun showUi() {
        // Show the system bar
        binding.previewView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        uiVisible = true
        handler.removeCallbacks(hideSystemUiRunnable)
        handler.postDelayed(showActionBarRunnable, 300)
    }

    private fun hideSystemUi() {
        binding.previewView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun hideControls() {
        supportActionBar?.hide()
        uiVisible = false
        handler.removeCallbacks(showActionBarRunnable)
        handler.postDelayed(hideSystemUiRunnable, 300)
    }

    private fun toggleUi() {
        if (uiVisible) {
            hideControls()
        } else {
            showUi()
        }
    }

    private fun startCameraOnLayout() {
        startCamera()
    }

    private fun startCameraOnResult() {
        startCamera()
    }

    private fun startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor after the future completes, so get() returns
        // without waiting.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            bindCamera(cameraProvider)

        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Removing before posting restarts the countdown, so each touch pushes the hide back by the
     * full delay.
     */
    private fun delayedHide(delay: Int) {
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, delay.toLong())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(applicationContext)

        barcodeHandler = BarcodeHandler(this)

        // Set up the user interaction to manually show or hide the system UI.
        hideControls()
        binding.previewView.setOnClickListener({ toggleUi() })

        // Check permissions
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Posting to the preview view runs the start on the main thread after work already
            // queued, such as the first layout pass.
            binding.previewView.post { startCameraOnLayout() }
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder()
            .build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        // STRATEGY_KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy and
        // delivers only the newest. The analyzer runs on the main executor.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        val analyzer = BarcodeAnalyzer(imageAnalysis)
        imageAnalysis.setAnalyzer(
            ContextCompat.getMainExecutor(this),
            analyzer
        )

        // Binding to the activity lifecycle lets CameraX open and close the camera as the activity
        // starts and stops.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from an activity launched by a scan logs the
        // screen view again.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "qr_scanner")
        )
        analytics.logEvent("view_qr_scanner", null)
    }

    inner class BarcodeAnalyzer(private val imageAnalysis: ImageAnalysis) :
        ImageAnalyzer() {
        override fun onBarcodeDetected(barcode: Barcode) {
            // A new callback is created for each detection, holding the activity, the analysis use
            // case and this analyzer.
            barcodeHandler.handleBarcode(barcode, ScanResultCallback(this@QRScannerActivity, imageAnalysis, this))
        }

        inner class ScanResultCallback(
            private val activity: QRScannerActivity,
            private val imageAnalysisHolder: ImageAnalysis,
            private val analyzer: BarcodeAnalyzer
        ) :
            BarcodeHandler.ResultListener {
            override fun onResult(result: Intent?, finish: Boolean, type: BarcodeHandler.BarcodeType?) {
                if (result != null) {
                    activity.startActivity(result)
                }
                if (type != null) {
                    activity.analytics.logEvent(
                        "scan_qr", bundleOf(
                            "code_type" to type.toString()
                        )
                    )
                }
                // Clearing the analyzer before finishing stops later frames from producing further
                // detections.
                if (finish) {
                    imageAnalysisHolder.clearAnalyzer()
                    activity.finish()
                }
            }

            override fun onFinished() {
                analyzer.resume()
            }

            override fun pause() {
                analyzer.pause()
            }
        }
    }

    private fun onTouchActivity(view: View, motionEvent: MotionEvent): Boolean {
        delayedHide(3000)
        return false
    }

    private lateinit var cameraProviderFuture : com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider>

    companion object
}
