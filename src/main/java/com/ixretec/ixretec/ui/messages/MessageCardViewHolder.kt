/*
 * Fills a recycled card from one message: header and body, then attachments, issue line, event
 * block, poll and survey, and counters. Each helper shows or hides its own views and replaces
 * their click listeners, so no state from the previous message survives. The attachment pager
 * adapter is made on the first bind that has media and kept for later binds, so pauseVideos and
 * releaseVideos reach the players it holds. On the timeline the listener must also be a
 * MessageActionListener2, which the card casts to for opening a message and for reply.
 */
package com.ixretec.ixretec.ui.messages

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.AttachmentPagerAdapter
import app.ui.binding.AttachmentPagerBinding
import app.ui.view.hide
import app.ui.view.show
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.IssueStatusColors
import com.ixretec.ixretec.util.Profile
import files.FileSelectListener

/**
 * One message as a card (layout message_card), shared by the timeline (MessageAdapter, full false)
 * and the message screen (MessageListAdapter, full true). The two screens read some taps
 * differently, so the card maps each tap to the listener method its screen handles:
 * - like: onMessageReported; unlike: onMessageLiked on the timeline, onMessageReplied on the
 *   message screen; the like count: onMessageReplied on the timeline, onMessageEdited on the
 *   message screen;
 * - reply (timeline only): onMessageFlagged, which opens the message at its replies; a tap on the
 *   card opens the message (onMessageClicked);
 * - the author's company, the author and the group (message screen only): onMessageDeleted,
 *   onAccountClicked and onGroupClicked; documents go to the FileSelectListener, images and videos
 *   to onFileClicked through the attachment pager.
 */
class MessageCardViewHolder(
    itemView: View,
    private val listener: MessageActionListener,
    private val full: Boolean,
    private val fileSelectListener: FileSelectListener?
) : RecyclerView.ViewHolder(itemView) {

    private val authorImage: ImageView = itemView.findViewById(R.id.author_image)
    private val authorName: TextView = itemView.findViewById(R.id.author_name)
    private val accountName: TextView = itemView.findViewById(R.id.account_name)
    private val createdAt: TextView = itemView.findViewById(R.id.created_at)
    private val groupName: TextView = itemView.findViewById(R.id.group_name)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val content: TextView = itemView.findViewById(R.id.content)
    private val attachmentPager = AttachmentPagerBinding.bind(itemView.findViewById(R.id.attachments))
    private val documents: LinearLayout = itemView.findViewById(R.id.documents)
    private val issueInfo: TextView = itemView.findViewById(R.id.issue_info)
    private val eventInfo: TextView = itemView.findViewById(R.id.event_info)
    private val attendButton: Button = itemView.findViewById(R.id.attend_button)
    private val attendees: TextView = itemView.findViewById(R.id.attendees)
    private val pollOptions: LinearLayout = itemView.findViewById(R.id.poll_options)
    private val pollVotes: TextView = itemView.findViewById(R.id.poll_votes)
    private val surveyOpenButton: Button = itemView.findViewById(R.id.survey_open_button)
    private val surveyResultsButton: Button = itemView.findViewById(R.id.survey_results_button)
    private val surveySubmissions: TextView = itemView.findViewById(R.id.survey_submissions)
    private val likeButton: Button = itemView.findViewById(R.id.like_button)
    private val likeCount: TextView = itemView.findViewById(R.id.like_count)
    private val replyButton: Button = itemView.findViewById(R.id.reply_button)
    private val replyCount: TextView = itemView.findViewById(R.id.reply_count)

    /**
     * Null until the first bind that has media; until then pause and release do nothing.
     */
    private var attachments: AttachmentPagerAdapter? = null

    fun bind(message: Message, account: Account?, service: Service?) {
        val context = itemView.context
        val company = message.company
        // Without a company the image and name are cleared, so a recycled card shows nothing
        // stale.
        if (company != null) {
            Profile.setCompanyImage(context, company, authorImage, Profile.Size.SMALL)
            authorName.text = HtmlUtils.fromHtml(company.name)
        } else {
            authorImage.setImageDrawable(null)
            authorName.text = null
        }
        accountName.text = message.account?.name
        // Relative to the current time, e.g. "5 minutes ago"; a null date leaves the field empty.
        createdAt.text = message.createdAt?.let { DateUtils.getRelativeTimeSpanString(it.time) }
        // Issues are posted to the issue reporting service rather than to a group.
        val group = if (message is IssueV2) service?.name else message.targets?.takeIf { !it.isPrivate }?.name
        // A private or missing target, or an IssueV2 bound without a service, gives no name and
        // hides the label.
        if (group.isNullOrEmpty()) groupName.hide() else {
            groupName.show()
            groupName.text = HtmlUtils.fromHtml(group)
        }
        title.text = HtmlUtils.fromHtml(message.title)
        content.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.fromHtml(message.content))
        // Timeline cards cut the body at four lines; the message screen shows all of it.
        content.maxLines = if (full) Int.MAX_VALUE else 4
        bindAttachments(message, account)
        bindIssue(message)
        bindEvent(message)
        bindQuestion(message)
        bindCounters(message)
        if (full) {
            authorName.setOnClickListener { listener.onMessageDeleted(message) }
            authorImage.setOnClickListener { listener.onMessageDeleted(message) }
            // Tapping the account name does nothing when the message has no account.
            accountName.setOnClickListener { message.account?.let { listener.onAccountClicked(it) } }
            groupName.setOnClickListener { listener.onGroupClicked(message) }
        } else {
            // The tapped view is passed on along with the message.
            itemView.setOnClickListener { (listener as MessageActionListener2).onMessageClicked(message, it) }
        }
    }

    private fun bindAttachments(message: Message, account: Account?) {
        // Null attachments count as none.
        val files = message.attachments ?: emptyList()
        // Media are image, video and audio files, then embeds whose provider name contains
        // "youtube" in any case. For example, two images, a PDF and one YouTube embed give three
        // pager pages and one document row.
        val media: List<Any> = files.filter { it.isImage || it.isVideo || it.isAudio } +
            (message.embeds ?: emptyList()).filter { it.providerName.lowercase().contains("youtube") }
        if (media.isEmpty()) {
            attachmentPager.root.hide()
        } else {
            attachmentPager.root.show()
            // Only the first bind with media builds the adapter and sets it on the pager; later
            // binds reuse it with the new list.
            val adapter = attachments ?: AttachmentPagerAdapter(itemView.context, false, account, full) { file, view, name ->
                listener.onFileClicked(file, view, name)
            }.also {
                attachments = it
                attachmentPager.attachmentPager.adapter = it
            }
            adapter.setAttachments(media)
            attachmentPager.pagerIndicator.setViewPager(attachmentPager.attachmentPager)
        }
        // Rows of the previous message are removed first, so a recycled card never stacks
        // documents.
        documents.removeAllViews()
        // Documents are exactly the files left out of the media; embeds never appear here.
        for (file in files.filter { !it.isImage && !it.isVideo && !it.isAudio }) {
            val row = LayoutInflater.from(itemView.context).inflate(R.layout.message_document, documents, false) as TextView
            row.text = file.name
            row.setOnClickListener { view -> openDocument(message, file, view) }
            documents.addView(row)
        }
    }

    private fun openDocument(message: Message, file: File, view: View) {
        // On the message screen the file listener opens the file, and nothing happens if none was
        // given; on the timeline the tap opens the message.
        if (full) {
            fileSelectListener?.onFileSelected(file)
        } else {
            (listener as MessageActionListener2).onMessageClicked(message, view)
        }
    }

    private fun bindIssue(message: Message) {
        val context = itemView.context
        when {
            message is IssueV2 -> {
                issueInfo.show()
                // For example, prefix "IS-" and number 12 give "IS-12"; a null prefix gives just
                // "12".
                issueInfo.text = context.getString(R.string.issue_card_info, "${message.issuePrefix ?: ""}${message.issueNumber}",
                    message.category.name, IssueStatusColors.issueStatusText(context, message.status))
                // Clears a status-menu listener left by an earlier Issue bind; IssueV2 cards have
                // no menu.
                issueInfo.setOnClickListener(null)
            }
            message is Issue -> {
                issueInfo.show()
                // A null status shows as an empty string.
                issueInfo.text = context.getString(R.string.issue_card_status, message.status?.toString() ?: "")
                // On the message screen the status is changed from a menu of the statuses.
                if (full) issueInfo.setOnClickListener { view -> showStatusMenu(message, view) }
                else issueInfo.setOnClickListener(null)
            }
            else -> issueInfo.hide()
        }
    }

    private fun showStatusMenu(issue: Issue, view: View) {
        val menu = PopupMenu(view.context, view)
        // Each item id is the status's position in values(), so tapping item 2 sends values()[2].
        Status.StatusEnum.values().forEachIndexed { index, status -> menu.menu.add(0, index, index, status.toString()) }
        menu.setOnMenuItemClickListener { item ->
            listener.onIssueStatusChanged(issue, Status.StatusEnum.values()[item.itemId])
            true
        }
        menu.show()
    }

    private fun bindEvent(message: Message) {
        if (message !is Event) {
            // All three event views are hidden for any other message type.
            eventInfo.hide()
            attendButton.hide()
            attendees.hide()
            return
        }
        val context = itemView.context
        eventInfo.show()
        // For example, start "10:00" and end "12:00" give "10:00 - 12:00". Either one alone gives
        // just that time, and neither gives an empty string that the blank filter below drops.
        val time = listOfNotNull(message.startTime, message.endTime).joinToString(" - ")
        eventInfo.text = listOf(message.date, message.endDate, time, message.place)
            .filter { !it.isNullOrBlank() }.joinToString("\n")
        // A null canRegister hides the button; a null isPresent counts as not present.
        if (message.canRegister == true && message.isPresent != true) {
            attendButton.show()
            attendButton.setOnClickListener { listener.onEventClicked(message) }
        } else {
            attendButton.hide()
        }
        // A null count shows as zero attendees, and the line is shown for every event.
        val count = message.presentCount ?: 0
        attendees.show()
        attendees.text = context.resources.getQuantityString(R.plurals.event_attendees, count, count)
        attendees.setOnClickListener { listener.onEventRsvp(message) }
    }

    private fun bindQuestion(message: Message) {
        val context = itemView.context
        // Old option buttons are removed on every bind, before the poll check.
        pollOptions.removeAllViews()
        val poll = (message as? Question)?.poll
        if (poll == null) {
            pollOptions.hide()
            pollVotes.hide()
        } else {
            pollOptions.show()
            // Sums the answers' vote counts with null as 0; for example, 3, null and 2 give 5
            // votes.
            var total = 0
            for (answer in poll.answers ?: emptyList()) {
                total += answer.voteCount ?: 0
                val option = LayoutInflater.from(context).inflate(R.layout.message_poll_option, pollOptions, false) as Button
                option.text = context.getString(R.string.poll_option, answer.label, answer.voteCount ?: 0)
                // Options are disabled once the user has voted; a null hasVoted leaves them
                // enabled.
                option.isEnabled = poll.hasVoted != true
                option.isSelected = answer.isMyChoice() == true
                // An answer without an index votes as option 0.
                option.setOnClickListener { listener.onQuestionVoted(message as Question, answer.index ?: 0) }
                pollOptions.addView(option)
            }
            pollVotes.show()
            pollVotes.text = context.resources.getQuantityString(R.plurals.poll_votes, total, total)
            pollVotes.setOnClickListener { listener.onQuestionClosed(message as Question) }
        }
        val survey = (message as? Question)?.survey
        if (survey == null) {
            surveyOpenButton.hide()
            surveyResultsButton.hide()
            surveySubmissions.hide()
        } else {
            val question = message as Question
            // Open shows until the survey is completed; results show when public or completed, so
            // a completed private survey shows results only.
            if (survey.hasCompleted) surveyOpenButton.hide() else surveyOpenButton.show()
            surveyOpenButton.setOnClickListener { listener.onQuestionFollowed(question) }
            if (survey.resultsPublic || survey.hasCompleted) surveyResultsButton.show() else surveyResultsButton.hide()
            surveyResultsButton.setOnClickListener { listener.onQuestionPinned(question) }
            surveySubmissions.show()
            surveySubmissions.text = context.resources.getQuantityString(R.plurals.survey_submissions,
                survey.submissionCount, survey.submissionCount)
            surveySubmissions.setOnClickListener { listener.onQuestionReplyClicked(question) }
        }
    }

    private fun bindCounters(message: Message) {
        val context = itemView.context
        // A null isInterested counts as not liked.
        val interested = message.isInterested == true
        likeButton.setText(if (interested) R.string.liked else R.string.like)
        likeButton.isSelected = interested
        // The branch uses the state read at this bind; the button changes only when the card is
        // rebound with an updated message.
        likeButton.setOnClickListener {
            when {
                !interested -> listener.onMessageReported(message)
                full -> listener.onMessageReplied(message)
                else -> listener.onMessageLiked(message)
            }
        }
        // A null count shows as zero likes.
        val likes = message.interestCount ?: 0
        likeCount.text = context.resources.getQuantityString(R.plurals.message_likes, likes, likes)
        likeCount.setOnClickListener {
            if (full) listener.onMessageEdited(message) else listener.onMessageReplied(message)
        }
        val replies = message.replyCount ?: 0
        replyCount.text = context.resources.getQuantityString(R.plurals.message_replies, replies, replies)
        // The reply button is hidden on the message screen and whenever replies are disabled; a
        // null repliesDisabled counts as enabled.
        if (full || message.repliesDisabled == true) {
            replyButton.hide()
        } else {
            replyButton.show()
            replyButton.setOnClickListener { (listener as MessageActionListener2).onMessageFlagged(message) }
        }
    }

    fun pauseVideos() {
        // Does nothing before the first bind with media.
        attachments?.pauseAll()
    }

    fun releaseVideos() {
        attachments?.releaseAll()
    }

    companion object {
        /**
         * Inflated with the parent for layout parameters but not attached; the RecyclerView
         * attaches it.
         */
        fun create(parent: ViewGroup, listener: MessageActionListener, full: Boolean, fileSelectListener: FileSelectListener?) =
            MessageCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.message_card, parent, false),
                listener, full, fileSelectListener)
    }
}
