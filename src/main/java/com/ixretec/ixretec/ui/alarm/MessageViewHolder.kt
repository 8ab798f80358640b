/*
 * Defines one RecyclerView holder per kind of chat row, all sharing a base that keeps the
 * generated view binding and formatters built from the default locale. ChatMessageAdapter picks a
 * subclass by view type and calls its bind. Each bind writes names and message text through
 * HtmlUtils.fromHtml and times through the shared formatters. Holders are recycled, so a bind must
 * set every view whose state depends on the message, as RightTextViewHolder does for both sending
 * indicators.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.contacts.HeaderItem
import binding.CreateMessageBinding
import binding.DateMessageBinding
import binding.InfoMessageBinding
import binding.LeftTextMessageBinding
import binding.OnMyWayMessageBinding
import binding.RightTextMessageBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import java.text.SimpleDateFormat
import java.util.Date

sealed class MessageViewHolder<Binding : ViewBinding, Type : ContentComparable>(val binding: Binding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder builds its own formatter instances. SHORT time prints hours and minutes without
     * seconds, and the date-time formatter combines a MEDIUM date with a SHORT time.
     */
    val timeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
    private val dateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM)
    val dateTimeFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.SHORT)

    class DateViewHolder(binding: DateMessageBinding) : MessageViewHolder<DateMessageBinding, HeaderItem<Date>>(binding) {
        fun bind(item: HeaderItem<Date>) {
            // Headers show both date and time, because the header value goes to dateTimeFormat
            // rather than to a date-only formatter.
            binding.dateText.text = dateTimeFormat.format(item.value)
        }
    }

    class InfoViewHolder(binding: InfoMessageBinding) : MessageViewHolder<InfoMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            // HAS_READ and CLOSED insert the account name and the short time of createdAt into a
            // string resource. Any other type shows the message body, although ChatMessageAdapter
            // routes only these two types to this holder.
            when (chatMessage.type) {
                ChatMessage.TypeEnum.HAS_READ ->
                    binding.text.text = itemView.context.getString(
                            R.string.chat_message_read_by,
                            HtmlUtils.fromHtml(chatMessage.account.name),
                            timeFormat.format(chatMessage.createdAt.time))
                ChatMessage.TypeEnum.CLOSED ->
                    binding.text.text = itemView.context.getString(
                            R.string.chat_message_closedby,
                            HtmlUtils.fromHtml(chatMessage.account.name),
                            timeFormat.format(chatMessage.createdAt.time))
                else -> binding.text.text = HtmlUtils.fromHtml(chatMessage.message)
            }
        }
    }

    class OnMyWayViewHolder(binding: OnMyWayMessageBinding) : MessageViewHolder<OnMyWayMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            // createdAt is passed as a Date here, whereas InfoViewHolder passes createdAt.time.
            // DateFormat.format accepts either a Date or a Number of epoch milliseconds, so both
            // give the same text.
            binding.text.text = itemView.context.getString(
                    R.string.chat_message_onmyway,
                    HtmlUtils.fromHtml(chatMessage.account.name),
                    timeFormat.format(chatMessage.createdAt))
        }
    }

    class CreateViewHolder(binding: CreateMessageBinding) : MessageViewHolder<CreateMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            chatMessage.company.also {
                Profile.setCompanyImage(itemView.context, it, binding.companyLogo, Profile.Size.MEDIUM)
            }
            // Creation rows show date and time, unlike text rows, which show only the time.
            binding.time.text = dateTimeFormat.format(chatMessage.createdAt.time)
            binding.message.text = HtmlUtils.fromHtml(chatMessage.message)
        }
    }

    class LeftTextViewHolder(binding: LeftTextMessageBinding) : MessageViewHolder<LeftTextMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            chatMessage.company.also {
                Profile.setCompanyImage(itemView.context, it, binding.companyLogo, Profile.Size.MEDIUM)
            }

            // The company is read again here for its display name, next to the logo set just
            // above.
            binding.companyName.text = HtmlUtils.fromHtml(chatMessage.company.name)
            binding.accountName.text = HtmlUtils.fromHtml(chatMessage.account.name)
            // Only the SHORT time is shown, so nothing in the row itself tells two days apart.
            binding.time.text = timeFormat.format(chatMessage.createdAt)
            binding.message.text = HtmlUtils.fromHtml(chatMessage.message)
        }
    }

    class RightTextViewHolder(binding: RightTextMessageBinding) : MessageViewHolder<RightTextMessageBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            binding.message.text = HtmlUtils.fromHtml(chatMessage.message)
            binding.time.text = timeFormat.format(chatMessage.createdAt)

            // Every branch sets both indicators, so a recycled row never keeps the spinner or
            // error mark of the message it showed before. SENDING shows progress, FAILED shows the
            // error mark, and SENT shows neither.
            when(chatMessage.status) {
                ChatMessage.StatusEnum.SENDING -> {
                    binding.errorSending.hide()
                    binding.progressSending.show()
                }
                ChatMessage.StatusEnum.FAILED -> {
                    binding.errorSending.show()
                    binding.progressSending.hide()
                }
                ChatMessage.StatusEnum.SENT -> {
                    binding.progressSending.hide()
                    binding.errorSending.hide()
                }
            }
        }
    }
}
