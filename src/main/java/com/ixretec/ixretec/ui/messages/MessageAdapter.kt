/*
 * Binds submitted messages to timeline cards with the current account and keeps every holder it
 * creates, so pause and release reach all attachment players.
 */
package com.ixretec.ixretec.ui.messages

import android.content.Context
import android.view.ViewGroup
import app.contacts.BaseContentAdapter
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message

/**
 * The message timeline: one MessageCardViewHolder per message, its taps going to the timeline's
 * listener.
 */
class MessageAdapter(context: Context, private val listener: MessageActionListener2) :
    BaseContentAdapter<Message, MessageCardViewHolder>(context) {

    /**
     * The signed-in account; the cards' attachments use it, and attending an event reads it.
     */
    var account: Account? = null
        set(value) {
            field = value
            // Every card is rebound because each bind reads the account.
            notifyDataSetChanged()
        }

    /**
     * Holds every created holder, on screen or recycled, until release clears it.
     */
    private val holders = mutableSetOf<MessageCardViewHolder>()

    fun setMessages(messages: List<Message>) {
        submitList(messages)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageCardViewHolder =
        MessageCardViewHolder.create(parent, listener, false, null).also { holders.add(it) }

    override fun onBindViewHolder(holder: MessageCardViewHolder, position: Int) {
        // No service is passed, so an IssueV2 card on the timeline shows no group name.
        holder.bind(getItem(position), account, null)
    }

    /**
     * Pauses the videos of the attachment pagers.
     */
    fun pause() {
        holders.forEach { it.pauseVideos() }
    }

    /**
     * Releases the video players of the attachment pagers.
     */
    fun release() {
        holders.forEach { it.releaseVideos() }
        holders.clear()
    }
}
