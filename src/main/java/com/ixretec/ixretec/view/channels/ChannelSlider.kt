/*
 * Shows a horizontal list of channels above details of the active channel: its description,
 * follower count and follow buttons. Hosts fill the list with setChannels and call bindChannel
 * with the selected channel and its position. bindChannel scrolls the list, rebuilds the
 * description and resets the follow state. List taps go to onChannelSelectedListener and follow
 * clicks go to onFollowButtonClickListener. When attached directly inside an AppBarLayout, it
 * hides the info group once the bar is fully collapsed and shows it again when the bar is fully
 * expanded. The nested Behavior shrinks or extends extended FABs as a sibling view scrolls.
 */
package com.ixretec.ixretec.view.channels

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.view.EdgeSnapHelper
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.messages.ChannelAdapter
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.ExpandableTextView
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.math.abs
import com.google.android.material.shape.MaterialShapeDrawable

class ChannelSlider(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    companion object {
        /**
         * Only toggles the follower count. The count is hidden for system channels and while the
         * description is collapsed, and shown when a non-system channel's description is expanded.
         * The caller swaps the follow buttons itself.
         */
        private fun updateFollowControls(slider: ChannelSlider, channel: Channel, isExpanded: Boolean) {
            slider.applyFollowState(channel, isExpanded)
        }

        private fun onAppBarOffsetChanged(
            slider: ChannelSlider,
            appLayout: AppBarLayout,
            verticalOffset: Int) {

            // verticalOffset runs from 0 with the bar fully shown down to -totalScrollRange, so
            // progress runs from 0 to 1. For example, with a range of 200, an offset of -200 gives
            // 1 and hides the info group, 0 shows it, and -100 gives 0.5 and changes nothing. A
            // zero scroll range yields NaN, so neither branch runs.
            val progress = -verticalOffset.toFloat() / appLayout.totalScrollRange.toFloat()
            "progress: $progress"
            if (progress == 1f) {
                slider.setExpanded(false)
            } else if (progress == 0f) {
                slider.setExpanded(true)
            }

            abs(verticalOffset)
            appLayout.totalScrollRange
        }
    }

    /**
     * Called with the channel whose list item was tapped; the adapter's position argument is
     * dropped.
     */
    var onChannelSelectedListener: ((channel: Channel) -> Unit)? = null
    private lateinit var adapter: ChannelAdapter

    var onFollowButtonClickListener: FollowButton.FollowListener? = null
        set(value) {
            field = value
            findViewById<FollowButton>(ViewIds.follow_button_expanded).listener = value
            findViewById<FollowButton>(ViewIds.follow_button_collapsed).listener = value
        }

    /**
     * Kept as a field so the same instance is passed to add in onAttachedToWindow and to remove in
     * onDetachedFromWindow.
     */
    private val appBarListener = AppBarLayout.OnOffsetChangedListener { appLayout, verticalOffset ->
        onAppBarOffsetChanged(this@ChannelSlider, appLayout, verticalOffset) }

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * order, and initViews assigns this drawable as the background.
     */
    private val backgroundDrawable: MaterialShapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context, 4f)

    init {
        initViews(context, attributeSet)
    }

    /**
     * Height of the action bar, read from the theme's actionBarSize attribute.
     */
    private val toolBarHeight: Int
        get() {
            val styledAttributes = context.obtainStyledAttributes(
                intArrayOf(R.attr.actionBarSize))
            // Falls back to -1 when the theme does not resolve actionBarSize.
            val actionBarSize = styledAttributes.getDimensionPixelSize(0, -1)
            styledAttributes.recycle()
            return actionBarSize
        }

    /**
     * Provides the smooth scroller used to scroll a particular channel to the first
     * position.
     */
    private val smoothScroller: ChannelSliderSmoothScroller
        get() = ChannelSliderSmoothScroller(context)

    private fun initViews(context: Context, attributeSet: AttributeSet?) {
        // Inflates channel_slider into this view, so every findViewById in this class resolves
        // within that layout.
        inflate(context, R.layout.channel_slider, this)

        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        layoutManager.setOrientation(
            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
        )

        findViewById<RecyclerView>(ViewIds.channel_list).layoutManager = layoutManager
        adapter = ChannelAdapter(context, { channel, position ->
            onChannelSelectedListener?.invoke(channel)
        })

        val snapHelper = EdgeSnapHelper()
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(ViewIds.channel_list))
        findViewById<RecyclerView>(ViewIds.channel_list).adapter = adapter

        background = backgroundDrawable
    }

    private fun applyFollowState(channel: Channel, isExpanded: Boolean) {
        if (channel.isSystem) {
            findViewById<TextView>(ViewIds.channel_follow_count).hide()
        } else {
            if (isExpanded) {
                findViewById<TextView>(ViewIds.channel_follow_count).show()
            } else {
                findViewById<TextView>(ViewIds.channel_follow_count).hide()
            }
        }
    }

    /**
     * Joins the localized names of the channel's message types with commas, then turns the last
     * comma into a space plus the and string. For example, MESSAGE, EVENT, QUESTION becomes the
     * updates, events and surveys strings in that form. ISSUE and ALERT both map to the warnings
     * string, so it repeats when both are present.
     */
    private fun buildMessageTypeText(channel: Channel): CharSequence {
        val shortMessageTypes: Map<MsgTypeEnum, Int> = mapOf(
            Pair(MsgTypeEnum.MESSAGE, R.string.updates),
            Pair(MsgTypeEnum.EVENT, R.string.events),
            Pair(MsgTypeEnum.DYNAMICSUPPLY, R.string.offers),
            Pair(MsgTypeEnum.QUESTION, R.string.surveys),
            Pair(MsgTypeEnum.ISSUE, R.string.warnings),
            Pair(MsgTypeEnum.ALERT, R.string.warnings)
        )

        // messageTypes must be non-null and every entry must be one of the six keys above, because
        // !! and getValue throw otherwise. An empty list gives an empty string.
        var typeList = channel
            .messageTypes!!
            .joinToString(", ") {
                context.getString(shortMessageTypes.getValue(it))
            }
        // Replace last comma with "and"
        val lastCommaIndex = typeList.lastIndexOf(",")
        // A single type has no comma and is returned unchanged; with two types, "A, B" becomes "A
        // and B" when the and string reads that way.
        if (lastCommaIndex >= 0) {
            val typeListBuilder = StringBuilder(typeList)
            typeListBuilder.replace(lastCommaIndex,lastCommaIndex+1," " +
                    context.getString(R.string.and))
            typeList = typeListBuilder.toString()
        }
        return typeList
    }

    /**
     * Runs on each selection. It scrolls the list, collapses the description, binds both follow
     * buttons and replaces the expand listener with one that captures this channel.
     */
    fun bindChannel(channel: Channel, position: Int) {
        // Each call gets a new scroller from the smoothScroller getter. Its start snap preference
        // brings the item at position to the list's leading edge.
        val linearSnapHelper = smoothScroller
        linearSnapHelper.setTargetPosition(position)

        findViewById<RecyclerView>(ViewIds.channel_list)
            .layoutManager!!
            .startSmoothScroll(linearSnapHelper)

        findViewById<ExpandableTextView>(ViewIds.active_channel_description).setIsExpanded(false)

        findViewById<FollowButton>(ViewIds.follow_button_collapsed).setChannel(channel)
        findViewById<FollowButton>(ViewIds.follow_button_expanded).setChannel(channel)
        // The expanded follow button stays hidden until the description's expand listener shows
        // it.
        findViewById<FollowButton>(ViewIds.follow_button_expanded).hide()

        // System channels show only their own HTML description. Other channels get the user
        // description, a line break, the automated text and an instructions string chosen by
        // canWrite.
        val channelDescription = if (channel.isSystem) {
            HtmlUtils.fromHtml(channel.description ?: "")
        } else {
            val userDescription = channel.description?.let { HtmlUtils.fromHtml(it) } ?: ""

            // Writable channels list their message types through buildMessageTypeText, so that
            // method's requirements on messageTypes apply here.
            val channelInstructions = if (channel.canWrite) {
                context.getString(
                    R.string.channel_description_auto_allowed,
                    buildMessageTypeText(channel)
                )
            } else {
                context.getString(R.string.channel_description_auto_not_allowed)
            }

            val channelAutomatedText =
                if (channel.isSystem) "" else context.getString(R.string.channel_description_auto)

            // Without a user description, the text starts directly with the automated text and no
            // leading line break.
            if (userDescription.isNotEmpty()) {
                TextUtils.concat(
                    userDescription,
                    HtmlUtils.fromHtml("<br>"),
                    channelAutomatedText, " ", channelInstructions
                )
            } else {
                TextUtils.concat(channelAutomatedText, " ", channelInstructions)
            }
        }

        // Only the system-channel branch passes HtmlUtils.fromHtml's result through unchanged;
        // TextUtils.concat in the other branch returns non-null text.
        if (channelDescription == null) {
            findViewById<ExpandableTextView>(ViewIds.active_channel_description).hide()
        } else {
            findViewById<ExpandableTextView>(ViewIds.active_channel_description).show()
            findViewById<ExpandableTextView>(ViewIds.active_channel_description).setText(channelDescription)
        }
        // followCount both selects the plural form and fills the number into it.
        val followerString = context.resources.getQuantityString(
            R.plurals.followers,
            channel.followCount, channel.followCount
        )

        findViewById<TextView>(ViewIds.channel_follow_count).text = followerString

        val recommendedFollowers = channel.id == "mytimeline" || channel.id == "all"

        // Replaced on every bind, so events always refer to the latest channel. Expanding logs an
        // analytics event, shows the count for non-system channels and swaps in the expanded
        // follow button. Collapsing hides the count and swaps back.
        findViewById<ExpandableTextView>(ViewIds.active_channel_description).
        onExpandedListener = { expanded ->
            if (expanded) {
                FirebaseAnalytics.getInstance(context).logEvent("expand_channel_description", null)
                updateFollowControls(this@ChannelSlider, channel, true)
                findViewById<FollowButton>(ViewIds.follow_button_expanded).show()
                findViewById<FollowButton>(ViewIds.follow_button_collapsed).hide()
            } else {
                updateFollowControls(this@ChannelSlider, channel, false)
                findViewById<FollowButton>(ViewIds.follow_button_expanded).hide()
                findViewById<FollowButton>(ViewIds.follow_button_collapsed).show()
            }
        }
    }

    /**
     * Called by the app bar listener only at the fully collapsed and fully expanded offsets; hosts
     * may also call it directly.
     */
    fun setExpanded(expanded: Boolean) {
        val expandedLinearLayout = findViewById<ConstraintLayout>(ViewIds.channel_info_group)
        if (expanded) {
            expandedLinearLayout.show()
        }
        else {
            expandedLinearLayout.hide()
        }
    }

    /**
     * Gives the view a plain rectangular outline of the stored size, which the platform uses to
     * draw the elevation shadow.
     */
    @TargetApi(21)
    private inner class SizeOutlineProvider(
        private var width: Int,
        private var height: Int
    ) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRect(0, 0, width, height)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only follow offset changes when placed directly inside an AppBarLayout
        val parent = parent
        if (parent is AppBarLayout) {
            parent.addOnOffsetChangedListener(appBarListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only follow offset changes when placed directly inside an AppBarLayout
        val parent = parent
        if (parent is AppBarLayout) {
            parent.removeOnOffsetChangedListener(appBarListener)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A new provider is set on each size change, so the outline tracks the current bounds.
            // The version check matches the provider's API 21 requirement.
            outlineProvider = SizeOutlineProvider(w, h)
        }
    }

    /**
     * bindChannel's position scrolls this list, so it should index into the channels passed here.
     */
    fun setChannels(channels: List<Channel>) {
        adapter.setItems(channels)
    }

    /**
     * Keeps the background drawable's elevation overlay in step with the view's elevation.
     */
    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        backgroundDrawable.setElevation(elevation)
    }

    /**
     * Attached to a scrolling sibling in a CoordinatorLayout. It positions that view as
     * ScrollingViewBehavior does and reacts to its nested scrolls.
     */
    class Behavior : AppBarLayout.ScrollingViewBehavior {
        constructor() : super()
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        /**
         * Listing ChannelSlider and ExtendedFloatingActionButton as dependencies is what makes
         * getDependencies in onNestedScroll return the FABs.
         */
        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            return super.layoutDependsOn(parent, child, dependency) ||
                    dependency is ChannelSlider || dependency is ExtendedFloatingActionButton
        }

        override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: View,
            directTargetChild: View,
            target: View,
            axes: Int,
            type: Int
        ): Boolean {
            // Accepts every nested scroll whose axes are exactly vertical, so onNestedScroll
            // receives those scrolls even where the base behavior would decline them.
            return axes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                    super.onStartNestedScroll(
                        coordinatorLayout,
                        child,
                        directTargetChild,
                        target,
                        axes,
                        type
                    )
        }

        override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }

        /**
         * Scrolling down (positive dy) shrinks the FABs this view depends on, and scrolling up
         * extends them; a zero dy leaves them unchanged.
         */
        override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)

            // Update the extended FABs this view depends on according to the scroll direction
            if (dyConsumed > 0) {
                for (component in coordinatorLayout.getDependencies(child)) {
                    if (component is ExtendedFloatingActionButton) {
                        component.shrink()
                    }
                }
            } else if (dyConsumed < 0) {
                for (component in coordinatorLayout.getDependencies(child)) {
                    if (component is ExtendedFloatingActionButton) {
                        component.extend()
                    }
                }
            }
        }
    }
}
