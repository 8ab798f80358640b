/*
 * Builds the pages of a ViewPager from a mixed list of attachments: image files, video or audio
 * files played with ExoPlayer, and YouTube embeds opened through an external intent.
 * instantiateItem picks a layout from each item's type and hands the page to a bind method. Video
 * pages create one player per page position and keep it in players, where destroyItem, pauseAll
 * and releaseAll can reach it. The adapter shows no pages until setAttachments fills the list, and
 * image taps are forwarded to the constructor's click listener.
 */
package app.contacts

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.PagerAdapter
import app.image.ImageLoader
import app.ui.view.hide
import app.ui.view.setOnClickListenerForIds
import app.ui.view.show
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.File
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import thumbnail.ThumbnailLoadListener as ImageCallback
import java.util.regex.Pattern

/**
 * showEmailWarning together with a non-null account puts the account's email warning on image
 * pages. isFullSize picks the full-size image layout and keeps that warning text from reaching
 * clickListener.
 */
class AttachmentPagerAdapter(
    private val context: Context,
    private val showEmailWarning: Boolean,
    private var account: Account?,
    private val isFullSize: Boolean,
    private val clickListener: ((File, View, String?) -> Unit)?
) : PagerAdapter() {

    /**
     * Players keyed by the page position they were created for; destroyItem releases and removes a
     * position's player, and a later setupPlayer for the same position overwrites the entry.
     */
    private val players = mutableMapOf<Int, SimpleExoPlayer>()
    /**
     * Mixed list of File and EmbedItem objects, copied in by setAttachments; its size is the page
     * count.
     */
    private val attachments: MutableList<Any> = mutableListOf()

    private var imageCallback: ImageCallback? = null

    private fun extractYoutubeId(str: String): String? {
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(str)
        return if (matcher.find()) {
            matcher.group()
        } else null
    }

    /**
     * Warning text is built only when showEmailWarning is set and an account exists, and it is
     * passed on only for the inline layout; full-size pages always send null.
     */
    private fun onImageClick(attach: File, view: ImageView, imageView: View) {
        val sendButtonText = if (showEmailWarning && account != null) {
            context.getString(R.string.alert_image_warning, account!!.email)
        } else {
            null
        }
        clickListener?.invoke(attach, view, if (!isFullSize) sendButtonText else null)
    }

    /**
     * With a poster URL, the poster is shown and playback waits for a tap on it; without one, the
     * player is set up at once but left paused.
     */
    private fun bindVideoMessage(file: File, view: View, index: Int) {
        val videoPlayerView = view.findViewById<PlayerView>(R.id.VideoViewMessage)
        val posterView = view.findViewById<ImageView>(R.id.video_poster)
        val posterGroup = view.findViewById<Group>(R.id.poster_group)

        val posterUrl = file.posterUrlLargeOrOriginal
        if (!posterUrl.isNullOrBlank()) {
            ImageLoader.with(context)
                .load(posterUrl)
                .dontAnimate()
                .dontTransform()
                .into(posterView)

            // Posting runs the handler setup later on the UI thread, after instantiateItem has
            // added this page to the container.
            view.post {
                showPosterThenPlay(posterGroup, videoPlayerView, file, index)
            }
        } else {
            setupPlayer(videoPlayerView, posterGroup, file, false, index)
        }
    }

    /**
     * The click handler set on the poster group swaps the poster for the player and asks the
     * player to start as soon as it is ready.
     */
    private fun showPosterThenPlay(posterGroup: Group, videoPlayerView: PlayerView, file: File, index: Int) {
        posterGroup.setOnClickListenerForIds {
            posterGroup.hide()
            videoPlayerView.show()
            setupPlayer(videoPlayerView, posterGroup, file, true, index)
        }
    }

    /**
     * Fills in the title and thumbnail, and sends taps on either the whole embed area or the play
     * button to the YouTube opener.
     */
    private fun bindYoutubeMessage(attach: EmbedItem, view: View) {
        val youtubeFragment = view.findViewById<RelativeLayout>(R.id.youtube_fragment)
        val youtubeTitle = view.findViewById<TextView>(R.id.youtube_title)

        youtubeTitle.text = attach.title
        ImageLoader.with(context)
            .load(attach.thumbnailUrl)
            .into(view.findViewById<View>(R.id.youtube_screenshot) as ImageView)

        youtubeFragment.setOnClickListener { onYoutubeScreenClicked(attach, it) }
        view.findViewById<View>(R.id.youtube_play_btn).setOnClickListener { onYoutubePlayClicked(attach, it) }
    }

    private fun onYoutubeScreenClicked(attach: EmbedItem, view: View) {
        openYoutube(context, extractYoutubeId(attach.url))
    }

    private fun onYoutubePlayClicked(attach: EmbedItem, view: View) {
        openYoutube(context, extractYoutubeId(attach.url))
    }

    /**
     * Builds a new player on each call, with an HTTP data source that sends a fixed user agent,
     * and registers it under position so that destroyItem can release it.
     */
    private fun setupPlayer(playerView: PlayerView, posterGroup: Group, file: File, playOnReady: Boolean, position: Int) {
        posterGroup.hide()
        playerView.show()

        val userAgent = "ExampleAppAndroid/3.20.11"
        val player = SimpleExoPlayer.Builder(context)
            .setMediaSourceFactory(com.google.android.exoplayer2.source.DefaultMediaSourceFactory(com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory().setUserAgent(userAgent)))
            .build()

        players[position] = player
        playerView.player = player
        playerView.useController = true

        val mediaItem = MediaItem.fromUri(file.url)
        player.setMediaItem(mediaItem)
        // prepare starts loading the media; playOnReady decides whether playback begins on its own
        // once enough has buffered.
        player.prepare()
        player.setPlayWhenReady(playOnReady)

        // Hands this same player to onFullscreenClick so that it can be paused and its position
        // read.
        playerView.findViewById<View>(R.id.fullscreen).setOnClickListener { onFullscreenClick(player, file, it) }
    }

    /**
     * Pauses inline playback and opens FullsizeImageActivity with the file and the current
     * playback position in milliseconds.
     */
    private fun onFullscreenClick(exoPlayer: SimpleExoPlayer, file: File, view: View) {
        exoPlayer.setPlayWhenReady(false)
        val intent = Intent(view.context, FullsizeImageActivity::class.java)
        intent.putExtra("file", file)
        intent.putExtra("currentPosition", exoPlayer.getCurrentPosition())
        view.context.startActivity(intent)
    }

    /**
     * Tries the vnd.youtube URI first; if startActivity throws ActivityNotFoundException because
     * nothing handles that scheme, the same id opens as a watch URL instead.
     */
    private fun openYoutube(context: Context, id: String?) {
        val intentApp = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:${id!!}"))
        val intentBrowser = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$id"))
        try {
            context.startActivity(intentApp)
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(intentBrowser)
        }
    }

    /**
     * Pauses every player without releasing it, so each player keeps its loaded media and
     * position.
     */
    fun pauseAll() {
        players.values.forEach { it.setPlayWhenReady(false) }
    }

    /**
     * Stops and releases every player created so far; a released player cannot be prepared or
     * played again.
     */
    fun releaseAll() {
        players.values.forEach {
            it.stop()
            it.release()
        }
    }

    fun setAttachments(attachments: List<Any>) {
        // List equality compares elements in order, so resubmitting equal contents skips
        // notifyDataSetChanged; for example, setting [a, b] twice rebuilds the pages only once.
        if (attachments != this@AttachmentPagerAdapter.attachments) {
            // Elements are copied into the adapter's own list, so later changes to the caller's
            // list do not reach the pager.
            this@AttachmentPagerAdapter.attachments.apply {
                clear()
                addAll(attachments)
            }
            notifyDataSetChanged()
        }
    }

    fun setImageCallback(imageCallback: ImageCallback) {
        this.imageCallback = imageCallback
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Picks a layout by item type: images get the full or inline layout, video and audio share the
     * player layout bound with the page index, and embeds qualify when their provider name
     * contains youtube in any letter case. Each view is inflated without a parent and added to the
     * container afterwards.
     */
    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val item = attachments[i]
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view: View? = null
        when (item) {
            is File -> {
                when {
                    item.isImage -> {
                        view = if (isFullSize) {
                            inflater.inflate(R.layout.message_image_full, null)
                        } else {
                            inflater.inflate(R.layout.message_image, null)
                        }
                        val imageView = view.findViewById<ImageView>(R.id.ImageViewMessage)
                        val alertView = view.findViewById<TextView>(R.id.alertWatermark)
                        val expandIcon = view.findViewById<ImageView>(R.id.expandIcon)

                        ImageLoader.with(context)
                            .load(item.getResizedUrlLargeOrOriginal())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .dontAnimate()
                            .dontTransform()
                            .placeholder(R.drawable.image_placeholder)
                            .into(imageView)

                        // Uses the same condition as onImageClick, so the watermark and the
                        // warning text passed to the click listener always agree.
                        if (showEmailWarning && account != null) {
                            alertView.run {
                                text = this@AttachmentPagerAdapter.context.getString(R.string.alert_image_warning, account!!.email)
                                visibility = View.VISIBLE
                            }
                        } else {
                            alertView.visibility = View.GONE
                        }

                        imageView.setOnClickListener { onImageClick(item, imageView, it) }
                    }
                    item.isVideo || item.isAudio -> {
                        view = inflater.inflate(R.layout.message_video, null)
                        // The page index becomes the key in players, matching the position that
                        // destroyItem later receives.
                        bindVideoMessage(item, view, i)
                    }
                }
            }
            is EmbedItem -> {
                when {
                    item.providerName.lowercase().contains("youtube") -> {
                        view = inflater.inflate(R.layout.message_youtube, null)
                        bindYoutubeMessage(item, view)
                    }
                }
            }
        }
        view?.let { container.addView(it) }

        return view!!
    }

    override fun getCount(): Int = attachments.size

    /**
     * Besides removing the view, frees the player created for this position, if any, and drops it
     * from the map so that pauseAll and releaseAll skip it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, objectValue: Any) {
        container.removeView(objectValue as View)
        players[position]?.let {
            it.release()
            players.remove(position)
        }
    }

    /**
     * Callback shape matching clickListener: the file, the tapped view, and the warning text or
     * null.
     */
    interface AttachmentClickListener {
        fun onAttachmentClick(attach: File, view: View, sendButtonText: String?)
    }

}
