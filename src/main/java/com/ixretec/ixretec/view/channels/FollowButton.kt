/*
 * Shows one of two buttons for a channel: follow when the channel is not followed, following when
 * it is, and neither for system channels or when no channel is set. setChannel stores the channel
 * and chooses which button is visible. The click handlers read the stored channel and report it to
 * listener through onFollow or onUnfollow. While the channel is null, clicks do nothing.
 */
package com.ixretec.ixretec.view.channels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.Channel
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.button.MaterialButton

class FollowButton(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    interface FollowListener {
        fun onFollow(channel: Channel)
        fun onUnfollow(channel: Channel)
    }

    /**
     * Runs before the listener and channel initializers below, which then set both to null; this
     * matches the setChannel(null) call made in initView.
     */
    init {
        initView(context, attributeSet)
    }

    var listener: FollowListener? = null

    private var channel: Channel? = null

    fun setChannel(value: Channel?) {
        channel = value
        // Null hides both buttons, which is the state initView starts in.
        if (value == null) {
            findViewById<MaterialButton>(ViewIds.btn_state_follow).hide()
            findViewById<MaterialButton>(ViewIds.btn_state_following).hide()
        } else {
            if (value.isSystem) {
                findViewById<MaterialButton>(ViewIds.btn_state_follow).hide()
                findViewById<MaterialButton>(ViewIds.btn_state_following).hide()
            } else {
                if (value.isFollowing) {
                    findViewById<MaterialButton>(ViewIds.btn_state_follow).hide()
                    findViewById<MaterialButton>(ViewIds.btn_state_following).show()
                    // A followed channel that does not allow unfollowing keeps the following
                    // button visible but disabled, so its onUnfollow click cannot fire.
                    findViewById<MaterialButton>(ViewIds.btn_state_following).isEnabled =
                        value.canUnfollow
                } else {
                    findViewById<MaterialButton>(ViewIds.btn_state_follow).show()
                    findViewById<MaterialButton>(ViewIds.btn_state_following).hide()
                }
            }
        }
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        inflate(context, R.layout.follow_button, this)
        setChannel(null)

        // The channel is read at tap time, so the handler reports whatever setChannel stored last.
        findViewById<MaterialButton>(ViewIds.btn_state_following).setOnClickListener {
            channel?.let { listener?.onUnfollow(it) }
        }

        findViewById<MaterialButton>(ViewIds.btn_state_follow).setOnClickListener {
            channel?.let { listener?.onFollow(it) }
        }
    }
}
