/*
 * Shows one media file full screen: images in a zoomable photo view loaded through the image
 * loader, video and audio in an ExoPlayer view. The file arrives as the serializable "file" extra,
 * with an optional "watermark" text and a "currentPosition" start offset. Tapping the content
 * toggles the action bar and system bars, whose changes are posted on one Handler with 300 ms
 * delays, while onPostCreate schedules an auto-hide. The share item appears only while no
 * watermark is shown; images are shared as a JPEG copy through a FileProvider, other media through
 * the upload helper. Playback is paused in onPause and the player released in onDestroy.
 */
package com.ixretec.ixretec.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.image.ImageLoader
import app.ui.view.show
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.ixretec.ixretec.api.model.File
import com.chainelsbv.ixretec.diskuss.R
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import upload.LocationHelper
import upload.UploadCallback
import java.io.FileOutputStream

class FullsizeImageActivity : AppCompatActivity() {
    /**
     * Whether the action bar is meant to be shown; toggleControls reads it to pick hide or show.
     */
    private var controlsVisible = false

    /**
     * Content view picked in onCreate from the file type; later code force-unwraps it.
     */
    private var fullscreenView: View? = null

    private var watermarkView: TextView? = null

    /**
     * Set in onCreate before any other use; if the extra is missing, onCreate finishes and returns
     * first.
     */
    private lateinit var mediaFile: File

    private var player: SimpleExoPlayer? = null

    private val handler = Handler()

    /**
     * The tasks are kept as fields so removeCallbacks can cancel the same Runnable instance that
     * was posted.
     */
    private val showSystemUiTask = Runnable { showSystemUi() }

    private val showActionBarTask = Runnable { showActionBarFromTask() }

    private val hideControlsTask = Runnable { hideControlsFromTask() }

    private val onTouchListener = View.OnTouchListener { view, motionEvent ->
        onContentTouch(view, motionEvent)
    }

    private fun showSystemUi() {
        // Immersive sticky mode hides status and navigation bars; LAYOUT_STABLE keeps the content
        // from jumping when a swipe brings the bars back briefly.
        fullscreenView!!.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    @SuppressLint("InlinedApi")
    private fun showControls() {
        // Only layout flags remain, so the bars reappear while content keeps drawing behind them.
        fullscreenView!!.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        controlsVisible = true
        supportActionBar?.show()
        // Cancels a pending system-bar hide so it cannot fire after the controls were shown; the
        // action bar is shown now and again after 300 ms.
        handler.removeCallbacks(showSystemUiTask)
        handler.postDelayed(showActionBarTask, 300)
    }

    private fun showActionBarFromTask() {
        supportActionBar?.show()
    }

    private fun hideControls() {
        supportActionBar?.hide()
        controlsVisible = false
        // Cancels a pending delayed show so it cannot bring the action bar back; the system bars
        // then hide 300 ms later.
        handler.removeCallbacks(showActionBarTask)
        handler.postDelayed(showSystemUiTask, 300)
    }

    private fun hideControlsFromTask() {
        hideControls()
    }

    private fun toggleControls() {
        if (controlsVisible) hideControls()
        else showControls()
    }

    private fun onFullscreenClick(view: View) {
        finish()
    }

    private fun onContentClick(view: View) {
        toggleControls()
    }

    private fun onContentTouch(view: View, motionEvent: MotionEvent): Boolean {
        scheduleHideControls(3000)
        return false
    }

    private fun scheduleHideControls(delayDuration: Int) {
        // Removing first keeps at most one pending auto-hide, so only the latest delay counts.
        handler.removeCallbacks(hideControlsTask)
        handler.postDelayed(hideControlsTask, delayDuration.toLong())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the shared-element enter transition until content is ready; the image path resumes
        // it in the load listener, the video and audio path right away.
        supportPostponeEnterTransition()
        setContentView(R.layout.activity_fullsize_image)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Starts true since the action bar is visible; the 100 ms hide from onPostCreate then
        // hides it.
        controlsVisible = true

        // A missing extra yields null, so the activity finishes and onCreate returns before any
        // view is set up.
        mediaFile = intent.getSerializableExtra("file") as File? ?: run {
            finish()
            return
        }

        val watermark = intent.getStringExtra("watermark")

        // Audio uses the same player view as video; any other type leaves this null.
        fullscreenView = when {
            mediaFile.isImage -> findViewById(R.id.fullscreen_content_image)
            mediaFile.isVideo -> findViewById(R.id.fullscreen_content_video)
            mediaFile.isAudio -> findViewById(R.id.fullscreen_content_video)
            else -> null
        }
        fullscreenView!!.setOnClickListener { onContentClick(it) }
        watermarkView = findViewById(R.id.alertWatermark)

        when {
            mediaFile.isImage -> {
                fullscreenView!!.visibility = View.VISIBLE
                val imageRequest = ImageLoader.getRequestManager(this)
                    .loadString(mediaFile.resizedUrlLargeOrOriginal)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // On a failed load the screen closes; an IllegalStateException from
                            // onBackPressed is swallowed, and the transition is still started so
                            // it does not stay postponed. Returning true tells Glide the failure
                            // is handled, so nothing is set on the target.
                            try {
                                onBackPressed()
                            } catch (ex: IllegalStateException) {
                                // ignored
                            }
                            supportStartPostponedEnterTransition()
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The watermark is shown only when the extra was given;
                            // invalidateOptionsMenu re-runs onPrepareOptionsMenu, which then hides
                            // the share item. Returning false lets Glide put the drawable into the
                            // PhotoView.
                            watermark?.let {
                                watermarkView!!.text = it
                                watermarkView!!.show()
                            }
                            invalidateOptionsMenu()
                            supportStartPostponedEnterTransition()
                            return false
                        }
                    })
                imageRequest.into(fullscreenView as PhotoView)
            }
            mediaFile.isVideo || mediaFile.isAudio -> {
                supportStartPostponedEnterTransition()
                // Start offset in milliseconds; the default 0 plays from the beginning.
                val currentPosition = intent.getLongExtra("currentPosition", 0)

                // Every HTTP request this player makes sends this fixed User-Agent header.
                val httpDataSourceFactory = com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory()
                    .setUserAgent("AcmeAndroid/3.20.11")

                player = SimpleExoPlayer.Builder(this)
                    .setMediaSourceFactory(com.google.android.exoplayer2.source.DefaultMediaSourceFactory(httpDataSourceFactory))
                    .build()
                (fullscreenView as PlayerView).player = player

                (fullscreenView as PlayerView).useController = true

                val mediaSource = MediaItem.fromUri(mediaFile.url)
                player?.let {
                    // Passing the position to setMediaItem starts playback at that offset once
                    // prepared; play-when-ready starts it as soon as enough is buffered.
                    it.setMediaItem(mediaSource, currentPosition)
                    it.prepare()
                    it.setPlayWhenReady(true)
                }

                fullscreenView!!.visibility = View.VISIBLE

                // The player layout's own "fullscreen" button closes this activity.
                fullscreenView!!.findViewById<View>(R.id.fullscreen)
                    .setOnClickListener { onFullscreenClick(it) }
            }
        }
    }

    override fun finishAfterTransition() {
        super.finishAfterTransition()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_image, menu)
        // Each icon is tinted white; mutate() gives the drawable its own state so the tint does
        // not change other users of the same icon resource.
        for (i in 0 until menu.size()) {
            val item: MenuItem = menu.getItem(i)
            item.icon?.let {
                val icon = it.mutate()
                androidx.core.graphics.drawable.DrawableCompat.setTint(icon, Color.WHITE)
                item.icon = icon
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val shareIcon = menu?.findItem(R.id.menu_share_image)
        // Share is visible only if the watermark view exists and is not visible. Example:
        // watermark extra given and image loaded, so the text shows and share is hidden; a null
        // watermark view also hides it.
        shareIcon?.isVisible = watermarkView?.let { it.visibility != View.VISIBLE } ?: false
        return true

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // First auto-hide of the controls, 100 ms after creation.
        scheduleHideControls(100)
    }

    private fun saveBitmapForSharing(bitmap: Bitmap): Uri {
        // Writes a quality-90 JPEG into the app-specific external Pictures directory as
        // "share_image_" plus the file name, replacing any earlier copy of that name, and returns
        // a content URI. The authority packageName + ".fileprovider" must match a FileProvider
        // declared for the app, or getUriForFile throws.
        val path = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = java.io.File(path, "share_image_" + mediaFile.name)
        val outputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
        outputStream.close()
        return FileProvider.getUriForFile(this, packageName + ".fileprovider", file)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_share_image -> {
                // The logged type is "video" for video and "image" for everything else, audio
                // included.
                FirebaseAnalytics.getInstance(this)
                    .logEvent(
                        "share",
                        bundleOf("type" to if (mediaFile.isVideo) "video" else "image")
                    )
                if (mediaFile.isImage) {
                    // The image is fetched again as a Bitmap; the chooser opens only once it is
                    // ready and saved to the shared file.
                    ImageLoader.getRequestManager(this)
                        .asBitmap()
                        .load(mediaFile.resizedUrlLargeOrOriginal)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "image/*"

                                intent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    saveBitmapForSharing(resource)
                                )

                                startActivity(
                                    Intent.createChooser(
                                        intent,
                                        getString(R.string.share_save_file)
                                    )
                                )
                            }

                            override fun onLoadCleared(drawable: Drawable?) {}
                        })
                } else {
                    // Video and audio go through LocationHelper.upload with a callback that
                    // ignores both success and error.
                    LocationHelper(this).upload(mediaFile, ShareCallback(), true)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    class ShareCallback : UploadCallback {
        override fun onSuccess(fileId: String?) {}

        override fun onError(exception: Exception?) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player's decoders and network resources; for images player is
        // null and this is skipped.
        player?.let {
            it.stop()
            it.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so the player and its position survive until onDestroy.
        player?.let {
            it.setPlayWhenReady(false)
        }
    }

    companion object
}
