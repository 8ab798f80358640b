/*
 * Shows one message as two rows: a card at position 0 and a replies row at position 1. The list
 * stays empty until updateMessage first supplies a message; that call inserts both rows, and later
 * calls only rebind the card. Account and service changes also rebind only the card, and only once
 * a message exists. The replies are not bound by this adapter: when the replies row attaches to
 * the window, a RepliesFragment is added by tag into that row's container, and from then on it
 * renders the replies itself.
 */
package com.ixretec.ixretec.ui.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Service
import files.FileSelectListener
import listeners.BaseActivityListener

/**
 * The message screen's list: the message as a card, then its replies. The replies are a
 * RepliesFragment added, through the given fragment manager, into the container of the second
 * row. The activity listener, for closing the screen, is not used by the list itself.
 */
class MessageListAdapter(
    private val context: Context,
    private val listener: MessageActionListener,
    private val fileSelectListener: FileSelectListener,
    activityListener: BaseActivityListener,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until updateMessage runs; while null, getItemCount is 0 and binding and the replies
     * fragment are skipped.
     */
    private var message: Message? = null
    private var account: Account? = null
    private var service: Service? = null
    /**
     * Holds the last card holder created, so pauseVideos and releaseVideos reach it; both do
     * nothing before any card exists.
     */
    private var card: MessageCardViewHolder? = null

    fun getAccount(): Account? = account

    fun setAccount(account: Account?) {
        this.account = account
        // Only the card shows the account, so only row 0 is refreshed; before a message exists
        // there are no rows to notify.
        if (message != null) notifyItemChanged(0)
    }

    /**
     * The issue reporting service of an issue, shown in the place of the group.
     */
    fun setService(service: Service?) {
        this.service = service
        if (message != null) notifyItemChanged(0)
    }

    fun updateMessage(message: Message) {
        val first = this.message == null
        this.message = message
        // The first message moves the count from 0 to ROWS, so both rows are inserted; afterwards
        // the count stays at 2 and only the card rebinds, because the replies row binds nothing
        // here.
        if (first) notifyItemRangeInserted(0, ROWS) else notifyItemChanged(0)
    }

    fun pauseVideos() {
        card?.pauseVideos()
    }

    fun releaseVideos() {
        card?.releaseVideos()
    }

    /**
     * For example, before updateMessage this is 0; after it, it is always 2.
     */
    override fun getItemCount(): Int = if (message == null) 0 else ROWS

    /**
     * Any position other than 0 is treated as the replies row, which is safe only because ROWS is
     * 2.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) R.layout.message_card else R.layout.message_replies

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == R.layout.message_card) {
            // The card holder is remembered here so the video calls above have a target.
            MessageCardViewHolder.create(parent, listener, true, fileSelectListener).also { card = it }
        } else {
            RepliesViewHolder(LayoutInflater.from(context).inflate(R.layout.message_replies, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards binds that might run before a message is set; the replies holder needs no bind.
        val message = message ?: return
        if (holder is MessageCardViewHolder) {
            holder.bind(message, account, service)
        }
    }

    /**
     * The replies go in once their row is in the list, where the fragment finds its container: at
     * once, as the row may leave the list again before a later transaction runs.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The tag lookup stops a second RepliesFragment from being added when the replies row
        // detaches and attaches again, for example after scrolling.
        if (holder is RepliesViewHolder && message != null && fragmentManager.findFragmentByTag(REPLIES_TAG) == null) {
            fragmentManager.beginTransaction().add(R.id.replies_container, RepliesFragment(), REPLIES_TAG).commitNow()
        }
    }

    private class RepliesViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        /**
         * Position 0 is the card and position 1 is the replies row.
         */
        const val ROWS = 2
        /**
         * The tag used to find an already added RepliesFragment.
         */
        const val REPLIES_TAG = "replies"
    }
}
