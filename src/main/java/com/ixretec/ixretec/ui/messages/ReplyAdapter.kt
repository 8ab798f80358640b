/*
 * Binds replies into reply_item rows through BaseContentAdapter, which holds the items returned by
 * getItem. Each row chooses its writer: the account when showAccounts is on and the reply has one,
 * otherwise the company. Image and name taps go to the matching ReplyListener method, and a
 * company name tap always reports the company. The date is shown relative to now, and the content
 * is HTML with its trailing whitespace trimmed.
 */
package com.ixretec.ixretec.ui.messages

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

/**
 * Replies (also used for open survey answers): the writer, the date and the text. With showAccounts
 * the writer is the account, with its company under it; otherwise it is the company. A tap on the
 * writer goes to the listener.
 */
class ReplyAdapter(
    context: Context,
    private val listener: RepliesFragment.ReplyListener,
    private val showAccounts: Boolean
) : BaseContentAdapter<Reply, ReplyAdapter.ReplyViewHolder>(context) {

    class ReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.reply_image)
        val author: TextView = view.findViewById(R.id.reply_author)
        val company: TextView = view.findViewById(R.id.reply_company)
        val date: TextView = view.findViewById(R.id.reply_date)
        val content: TextView = view.findViewById(R.id.reply_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReplyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.reply_item, parent, false))

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        val reply = getItem(position)
        val account = reply.account
        val company = reply.company
        // With showAccounts off, the account is ignored even when present, and the company becomes
        // the writer in the next branch.
        if (showAccounts && account != null) {
            Profile.setAccountImage(context, account, holder.image, Profile.Size.SMALL)
            holder.author.text = HtmlUtils.fromHtml(account.name)
            // A reply with no company, or a company with no name, gets a null text, which clears
            // what a recycled row showed.
            holder.company.text = company?.name?.let { HtmlUtils.fromHtml(it) }
            holder.author.setOnClickListener { listener.onAccountClicked(account) }
            holder.image.setOnClickListener { listener.onAccountClicked(account) }
        } else if (company != null) {
            Profile.setCompanyImage(context, company, holder.image, Profile.Size.SMALL)
            holder.author.text = HtmlUtils.fromHtml(company.name)
            // The company is already the writer here, so the second line is cleared.
            holder.company.text = null
            holder.author.setOnClickListener { listener.onCompanyClicked(company) }
            holder.image.setOnClickListener { listener.onCompanyClicked(company) }
        }
        // The company line gets a click only when a company exists; in the company-writer branch
        // that line is empty but still clickable.
        company?.let { c -> holder.company.setOnClickListener { listener.onCompanyClicked(c) } }
        // Relative to the current time, for example a reply made two hours ago reads as "2 hours
        // ago"; a null createdAt clears the date.
        holder.date.text = reply.createdAt?.let { DateUtils.getRelativeTimeSpanString(it.time) }
        // The text is converted from HTML first, then trimmed, so trailing space left by the
        // conversion is removed too; null content clears the text.
        holder.content.text = reply.content?.let { HtmlUtils.trimTrailingWhitespace(HtmlUtils.fromHtml(it)) }
    }
}
