/*
 * Renders a message's activity counters (replies, likes, poll votes, survey submissions, event
 * registrations) as a single line of styled, clickable text. setCounters builds one CounterData
 * for each counter whose count is above zero, with up to two names picked by collectNames.
 * combineCounters then renders them: a lone counter becomes a full sentence, and with several
 * counters the first gets a short phrase and the others an icon plus a bold number. Every piece is
 * wrapped in a ClickableSpan that routes taps through notifyListener to the CounterListener that
 * setCounters stored. The view hides itself when nothing is shown.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.SurveyUserType
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.util.HtmlUtils

import kotlin.math.roundToInt

/**
 * The text is rebuilt on each setCounters call, so one instance can be rebound to different
 * messages, for example when it is reused in a list.
 */
class MessageCounterView : AppCompatTextView {

    /**
     * The order of these constants does not decide display order; setCounters decides that by
     * where it inserts each counter.
     */
    enum class CounterType {
        REPLIES,
        LIKES,
        VOTES,
        REGISTERED,
        SURVEY
    }

    /**
     * isMe marks the entry for the current user, whose display name is the localized "you" string
     * rather than an account name.
     */
    data class CounterUserName(
        val id: String?,
        val name: CharSequence,
        val isMe: Boolean
    )

    /**
     * count is the server total, which can be larger than names.size; the difference is shown as
     * "and N others" style text.
     */
    data class CounterData(
        val type: CounterType,
        val names: List<CounterUserName>,
        val count: Int
    )

    /**
     * Exactly one of these methods is called per tap, chosen by the CounterType of the tapped
     * span.
     */
    interface CounterListener {
        fun onRepliesClick()

        fun onLikesClick()

        fun onVotesClick()

        fun onRegisteredClick()

        fun onSurveyClick()
    }

    /**
     * Used by collectNames to recognise the current user's own replies, likes, votes,
     * registrations and submissions; null means no one is skipped as "you".
     */
    private var account: Account? = null
    /**
     * Assigned in setCounters; the click spans that read it only exist after that call has built
     * the text.
     */
    private lateinit var  listener: CounterListener

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * LinkMovementMethod is what lets the ClickableSpans inside the text receive touch events.
     */
    private fun init() {
        this.isClickable = true
        this.movementMethod = LinkMovementMethod.getInstance()
        val dummyClickListener = View.OnClickListener { }
        this.setOnClickListener(dummyClickListener)

        // The resource-only overload of setTextAppearance exists from API 23; older devices need
        // the Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setTextAppearance(R.style.MessageCounters)
        } else {
            this.setTextAppearance(context, R.style.MessageCounters)
        }
    }

    /**
     * Bolds the first txt.length characters of s and returns the same object, mutated in place;
     * callers pass the text s was built from, so the whole span is covered.
     */
    private fun applyBoldSpan(s: Spannable, txt: CharSequence): Spannable {
        s.setSpan(
            StyleSpan(Typeface.BOLD), 0, txt.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return s
    }

    private fun notifyListener(type: CounterType) {
        when (type) {
            CounterType.REPLIES -> listener.onRepliesClick()
            CounterType.LIKES -> listener.onLikesClick()
            CounterType.VOTES -> listener.onVotesClick()
            CounterType.REGISTERED -> listener.onRegisteredClick()
            CounterType.SURVEY -> listener.onSurveyClick()
        }
    }

    /**
     * Copies txt into a new builder so the icon span it already holds is kept, then makes the
     * entire range one tap target.
     */
    private fun makeClickable(type: CounterType, txt: CharSequence): Spannable {
        val ss = SpannableStringBuilder(txt)
        ss.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    notifyListener(type)
                }

                // Replaces the default link colour and underline so the counter reads as plain
                // black text while staying clickable.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.fontBlack)
                    ds.isUnderlineText = false
                }
            },
            0, txt.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * Counters are inserted at index 0 in a fixed order, so the final order is survey, votes,
     * replies, likes for a Question, and registered, replies, likes for an Event. The first entry
     * gets the expanded text when several counters are shown.
     */
    fun setCounters(message: Message, listener: CounterListener, account: Account?) {
        this.listener = listener
        this.account = account

        val counters = mutableListOf<CounterData>()

        val interestCount = message.interestCount
        if (interestCount > 0) {
            // The last argument says whether the current user took part, which puts "you" at the
            // head of the name list.
            counters.add(createCounterData(CounterType.LIKES, message, interestCount, message.isInterested!!))
        }

        val replyCount = message.replyCount
        if (replyCount > 0) {
            counters.add(0, createCounterData(CounterType.REPLIES, message, replyCount, message.hasReplied!!))
        }

        if (message is Question) {
            val voteCount = countVotes(message)
            if (voteCount > 0) {
                counters.add(0, createCounterData(CounterType.VOTES, message, voteCount, message.poll.hasVoted!!))
            }

            if (message.survey != null) {
                val answersCount = message.survey.submissionCount
                if (answersCount > 0) {
                    counters.add(0, createCounterData(CounterType.SURVEY, message, answersCount, message.survey.hasCompleted))
                }
            }
        } else if (message is Event) {
            val registeredCount = message.presentCount
            if (registeredCount > 0) {
                counters.add(0, createCounterData(CounterType.REGISTERED, message, registeredCount, message.isPresent!!))
            }
        }

        // An empty list yields an empty CharSequence, which takes the GONE branch below.
        val text = combineCounters(counters.toTypedArray())
        if (!TextUtils.isEmpty(text)) {
            this.text = text
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }

    /**
     * Counts the number of poll votes for a question
     *
     * @param question the question
     * @return the vote count
     */
    private fun countVotes(question: Question): Int {
        // Sums voteCount over all answers, for example three answers with 4, 0 and 2 votes give 6;
        // a null poll gives 0.
        val poll = question.poll
        var count = 0
        if (poll != null) {
            val answers = poll.answers
            for (answer in answers) {
                count += answer.voteCount!!
            }
        }
        return count
    }

    private fun createCounterData(
        type: CounterType,
        message: Message,
        count: Int,
        isMe: Boolean
    ): CounterData {
        // The count is passed so collectNames can stop after "you" when the current user is the
        // only participant.
        val names = collectNames(message, isMe, count, type)
        return CounterData(type, names, count)
    }

    /**
     * Produces icon, space, digits, for example "[icon] 12", all bold and all clickable.
     */
    private fun buildCompactText(counter: CounterData): CharSequence {
        val text = TextUtils.concat(
            getIconSpan(counter.type),
            SpannableString(" "),
            counter.count.toString()
        )
        return applyBoldSpan(makeClickable(counter.type, text), text)
    }

    /**
     * The Pair only bundles the type with the text for the makeClickable call.
     */
    private fun buildExpandedText(counter: CounterData): CharSequence {
        val text = Pair(counter.type, TextUtils.concat(
            getIconSpan(counter.type),
            SpannableString(" "),
            buildShortText(counter)
        ))
        return makeClickable(text.first, text.second)
    }

    /**
     * Used only when a single counter is shown, so it gets the longest wording.
     */
    private fun buildFullText(counter: CounterData): CharSequence {
        val text = Pair(counter.type, TextUtils.concat(
            getIconSpan(counter.type),
            SpannableString(" "),
            buildLongText(counter)
        ))
        return makeClickable(text.first, text.second)
    }

    /**
     * Registrations always show just the plural count. For other types, otherCount is the number
     * of people not named. For example, count 5 with names "You" and "Ann" gives otherCount 3 and
     * the generic plural with "You, Ann" and 3. When otherCount is 0 the joined names are shown
     * alone, and replies use the total count instead of naming anyone.
     */
    private fun buildShortText(counter: CounterData): CharSequence {
        val quantity: Int
        val text: Spanned
        if (counter.type == CounterType.REGISTERED) {
            quantity = counter.count
            text = HtmlUtils.fromHtml(resources.getQuantityString(
                R.plurals.msg_counters_short_registered,
                quantity,
                quantity
            ))
        } else {
            // names holds at most "you" plus one other person, so any larger total shows up here
            // as a positive remainder.
            val otherCount = counter.count - counter.names.size
            val names = counter.names.map { n -> n.name }
            val name = Joiner.join(", ", *names.toTypedArray())

            if (otherCount == 0) {
                // The joined names go through the HTML parser as well, so markup characters in a
                // name are interpreted rather than shown literally.
                text = HtmlUtils.fromHtml(name)
            } else if (counter.type == CounterType.REPLIES) {
                text = HtmlUtils.fromHtml(resources.getQuantityString(
                    R.plurals.msg_counters_short_replies,
                    counter.count,
                    counter.count
                ))
            } else {
                text = HtmlUtils.fromHtml(resources.getQuantityString(
                    R.plurals.msg_counters_short_generic,
                    otherCount, name, otherCount
                ))
            }
        }
        return text
    }

    /**
     * byMe is true only when the single listed name is the current user. The resource is chosen in
     * three ways: a plural that mentions others when people are left unnamed, a plain string when
     * only you took part, and a "zero" plural that lists the names when everyone is named.
     */
    private fun buildLongText(counter: CounterData): CharSequence {
        val byMe = if (counter.names.size == 1) counter.names[0].isMe else false
        val otherCount = counter.count - counter.names.size
        val id: Int

        when (counter.type) {
            CounterType.REPLIES -> {
                id = if (otherCount != 0) {
                    R.plurals.msg_counters_long_replies
                } else if (byMe) {
                    R.string.msg_counters_long_replies_you
                } else {
                    R.plurals.msg_counters_long_replies_zero
                }
            }
            CounterType.LIKES -> {
                id = if (otherCount != 0) {
                    R.plurals.msg_counters_long_likes
                } else if (byMe) {
                    R.string.msg_counters_long_likes_you
                } else {
                    R.plurals.msg_counters_long_likes_zero
                }
            }
            CounterType.VOTES -> {
                id = if (otherCount != 0) {
                    R.plurals.msg_counters_long_votes
                } else if (byMe) {
                    R.string.msg_counters_long_votes_you
                } else {
                    R.plurals.msg_counters_long_votes_zero
                }
            }
            CounterType.REGISTERED -> {
                id = if (otherCount != 0) {
                    R.plurals.msg_counters_long_registered
                } else if (byMe) {
                    R.string.msg_counters_long_registered_you
                } else {
                    R.plurals.msg_counters_long_registered_zero
                }
            }
            CounterType.SURVEY -> {
                id = if (otherCount != 0) {
                    R.plurals.msg_counters_long_answered
                } else if (byMe) {
                    R.string.msg_counters_long_answered_you
                } else {
                    R.plurals.msg_counters_long_answered_zero
                }
            }
        }

        // Every branch below formats with these names, but each passes them in a different shape.
        val names = counter.names.map { n -> n.name }
        val name = Joiner.join(", ", *names.toTypedArray())

        val text: Spanned
        // Format arguments are the joined names, the unnamed remainder and the total. For example,
        // count 4 with names "You" and "Ann" gives quantity 2 with ("You, Ann", 2, 4).
        if (otherCount > 0) {
            text = HtmlUtils.fromHtml(resources.getQuantityString(
                id, otherCount,
                name, otherCount, counter.count
            ))
        } else if (!byMe) {
            text = HtmlUtils.fromHtml(resources.getQuantityString(
                id, names.size,
                *names.toTypedArray()
            ))
        } else {
            // Only you took part, so id is a plain string resource here rather than a plural.
            text = HtmlUtils.fromHtml(resources.getString(
                id, name
            ))
        }
        return text
    }

    private fun combineCounters(counters: Array<out CounterData>): CharSequence {
        var text: CharSequence = SpannableString("")

        // Separators of three spaces go only between counters, never before the first one.
        for (i in 0 until counters.count()) {
            if (counters.size == 1) {
                text = TextUtils.concat(text, buildFullText(counters[i]))
            } else if (i == 0) {
                text = TextUtils.concat(text, buildExpandedText(counters[i]))
            } else {
                val span = SpannableString("   ")
                text = TextUtils.concat(text, span, buildCompactText(counters[i]))
            }
        }
        return text
    }

    /**
     * When includeMe is set, "you" is added first, and the method returns at once if you are the
     * only participant. After that, each type adds at most one other person, skipping entries that
     * belong to the current user, so the list holds at most two entries except in the replies
     * branch. That branch can also add a "you" entry from a reply's account.
     */
    private fun collectNames(
        message: Message,
        includeMe: Boolean, // if we must include "You" in the list
        count: Int,
        type: CounterType
    ): List<CounterUserName> {
        val names = mutableListOf<CounterUserName>()

        if (includeMe) {
            names.add(CounterUserName(account?.id, resources.getString(R.string.you), true))
            if (count == 1) {
                return names
            }
        }

        // Number of names added besides "You"
        var added = 0

        if (type == CounterType.REPLIES) {
            for (reply in message.latestReplies) {
                // This compares the Account objects, not their ids, unlike the likes, votes and
                // survey branches below.
                if (reply.account != account) {
                    names.add(CounterUserName(reply.account!!.id,
                        if (reply.account!!.name.isBlank())
                            reply.company!!.name
                        else
                            reply.account!!.name, false))
                    added++
                    if (added == 1) {
                        break
                    }
                } else {
                    // The entry compared against uses the reply's account id, so it matches the
                    // one added above only when that id equals account?.id.
                    if (!names.contains(CounterUserName(reply.account!!.id, resources.getString(R.string.you), true))) {
                        names.add(CounterUserName(reply.account!!.id, resources.getString(R.string.you), true))
                    }
                }
            }
        } else if (type == CounterType.LIKES) {
            for (like in message.latestInterested) {
                if (account != null && like.account.id == account?.id) { // "You" has already been taken into account
                    continue
                }
                names.add(CounterUserName(like.account.id, like.account.name, false))

                // Only one other name is listed
                added++
                if (added == 1) {
                    break
                }
            }
        } else if (message is Event && type == CounterType.REGISTERED) {
            for (presence in message.latestRegistered) {
                // Registrations compare whole Account objects, and a null presence account is
                // never treated as you.
                if (account != null && presence.account != null && presence.account == account) {
                    // "You" has already been taken into account
                    continue
                }

                // A presence without a person's name falls back to its company name.
                names.add(CounterUserName(presence.account?.id, presence.name ?: presence.companyName, false))

                // Only one other name is listed
                added++
                if (added == 1) {
                    break
                }
            }
        } else if (message is Question && type == CounterType.VOTES) {
            for (vote in message.poll.latestVotes) {
                if (account != null && vote.account.id == account?.id) { // "You" has already been taken into account
                    continue
                }
                names.add(CounterUserName(vote.account.id, vote.account.name, false))

                // Only one other name is listed
                added++
                if (added == 1) {
                    break
                }
            }
        } else if (message is Question && type == CounterType.SURVEY) {
            for (submission in message.survey.latestSubmissions) {
                // In company-type surveys, submissions are counted per company. Your own company
                // is recognised through account.activeCompany, and company names are listed
                // instead of people.
                if (message.survey.userType == SurveyUserType.COMPANY) {
                    if (account != null && submission.company.id == account?.activeCompany) {
                        continue
                    }
                    names.add(CounterUserName(submission.company.id, submission.company.name, false))
                } else {
                    if (account != null && submission.account.id == account?.id) { // "You" has already been taken into account
                        continue
                    }
                    names.add(CounterUserName(submission.account.id, submission.account.name, false))
                }
                // Only one other name is listed
                added++
                if (added == 1) {
                    break
                }
            }
        }
        return names
    }

    /**
     * Builds a Span with an icon to be used in message counters
     *
     * @param type the counter type
     * @return the Spannable with the icon
     */
    private fun getIconSpan(type: CounterType): Spannable {
        // The one-character placeholder is covered by an ImageSpan, so the icon takes that
        // character's place in the text.
        val span = SpannableString("i")
        val drawable: Drawable
        val icon = when (type) {
            CounterType.REPLIES -> R.drawable.ic_icon_reply
            CounterType.LIKES -> R.drawable.ic_icon_like
            CounterType.REGISTERED -> R.drawable.ic_icon_registered
            CounterType.VOTES -> R.drawable.ic_icon_vote
            // Survey counters reuse the vote icon.
            CounterType.SURVEY -> R.drawable.ic_icon_vote
        }

        drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, icon)!!
        // The icon is 1.2 times the line height; a 20 px line height gives a 24 px square.
        val size = (lineHeight*1.2f).roundToInt()
        drawable.setBounds(0, 0, size, size)
        span.setSpan(ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Naming the companion object Joiner is what makes the Joiner.join calls above resolve to this
     * method.
     */
    companion object Joiner {
        /**
         * Every item except the last is appended followed by the separator, unless it consists
         * only of spaces; the Regex " *" also matches an empty item. The last item is trimmed at
         * both ends of all characters up to and including ' ', and no separator follows it. For
         * example, join(", ", "You", " Ann ") returns "You, Ann", and an empty vararg returns "".
         */
        fun join(separator: String, vararg data: CharSequence): String {
            val builder = StringBuilder()

            for (i in 0 until data.size - 1) {
                // Ignore blanks
                if (!Regex(" *").matches(data[i]))
                    builder.append(data[i]).append(separator)
            }

            if (data.count() > 0) {
                val charSeq = data[data.count() - 1]
                var startIndex = 0
                var endIndex = charSeq.length - 1
                val ignore = { c: Char -> if (c > ' ') false else true }

                // The first pass (l equal to 0) moves startIndex past leading whitespace and the
                // second moves endIndex back over trailing whitespace. If the last item is
                // entirely whitespace, the indexes cross and an empty range is appended.
                for (l in 0..1) {
                    while (startIndex <= endIndex) {
                        val c: Char = charSeq[if (l == 0) startIndex else endIndex]
                        val match = ignore(c)
                        if (l == 0) {
                            if (!match) break
                            startIndex += 1
                        } else {
                            if (!match) break
                            endIndex -= 1
                        }
                    }
                }
                builder.append(charSeq.subSequence(startIndex, endIndex + 1))
            }

            return builder.toString()
        }
    }
}
