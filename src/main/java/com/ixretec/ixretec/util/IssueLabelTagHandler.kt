/*
 * Renders issue status labels in HTML as rounded coloured tags in two stages. rewriteLabels runs
 * first and uses Jsoup to replace elements of class issue-status-label with custom label tags. The
 * HTML-to-Spanned conversion then calls handleTag for those tags. An opening tag leaves a
 * zero-width marker span at the current end of the output. The matching closing tag finds the last
 * marker, removes it and adds a RoundedTagSpan over the text between them, coloured by status.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spanned
import app.ui.view.RoundedTagSpan
import com.ixretec.ixretec.api.model.IssueStatus
import com.chainelsbv.ixretec.diskuss.R
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.xml.sax.XMLReader

class IssueLabelTagHandler(private val context: Context) : Html.TagHandler {

    companion object IssueLabelRewriter {

        /**
         * Replaces issue status label elements with label tags that this tag handler renders.
         */
        fun rewriteLabels(text: String): String {
            val doc = Jsoup.parse(text)
            val settings = Document.OutputSettings()
            // Pretty printing is off so Jsoup does not add line breaks or indentation that would
            // show up in the rendered text.
            settings.prettyPrint(false)
            doc.outputSettings(settings)
            doc.getElementsByClass("issue-status-label").forEach {
                // The first matching substring wins, so the check order matters. A label whose
                // class contains none of these words is left unchanged and gets no tag span.
                when {
                    it.className().contains("open") -> {
                        it.replaceWith(Element("labelOpen").html(it.html()))
                    }
                    it.className().contains("progress") -> {
                        it.replaceWith(Element("labelInProgress").html(it.html()))
                    }
                    it.className().contains("resolved") -> {
                        it.replaceWith(Element("labelResolved").html(it.html()))
                    }
                    it.className().contains("closed") -> {
                        it.replaceWith(Element("labelClosed").html(it.html()))
                    }
                    it.className().contains("default") -> {
                        it.replaceWith(Element("labelDefault").html(it.html()))
                    }
                }
            }
            // Returns only the body's inner HTML, dropping the html and head wrapper that Jsoup
            // adds when parsing.
            return doc.body().html()
        }
    }

    /**
     * Returns the last span of type [T] that was marked as Spanned.SPAN_MARK_MARK. Used to find the
     * [RoundedTagSpan] to close.
     * Returns null if there is no such span in range.
     */
    private inline fun <reified T : Any> Editable.findSpan(): T? =
        getSpans(0, length, T::class.java)
            .lastOrNull { getSpanFlags(it) == Spanned.SPAN_MARK_MARK }

    private fun applyLabelSpan(opening: Boolean, tag: String?, output: Editable) {
        val prevLength = output.length
        // labelDefault and any unknown label tag get no status and fall back to the theme's
        // colorLabel.
        val status = statusFor(tag)
        val color = status?.let { IssueStatusColors.issueStatusColor(context, it) }
            ?: ThemeUtils.resolveColorAttr(context, R.attr.colorLabel)
        // The marker span covers no characters when placed; it records where the label text began.
        if (opening) {
            val span = RoundedTagSpan(context, color)
            output.setSpan(span, prevLength, prevLength, Spanned.SPAN_MARK_MARK)
        } else {
            val span = output.findSpan<RoundedTagSpan>()
            val start = output.getSpanStart(span)
            output.removeSpan(span)
            // An empty label, where the close comes right after the open, gets no visible span.
            if (start != prevLength) {
                output.setSpan(RoundedTagSpan(context, color), start, prevLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Only these four tag names map to a status; everything else yields null.
     */
    private fun statusFor(tag: String?): IssueStatus? = when (tag) {
        "labelOpen" -> IssueStatus.OPEN
        "labelInProgress" -> IssueStatus.IN_PROGRESS
        "labelClosed" -> IssueStatus.CLOSED
        "labelResolved" -> IssueStatus.RESOLVED
        else -> null
    }

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        // Only tags whose names start with "label" are handled here, which matches the names
        // produced by rewriteLabels.
        if (tag != null && tag.startsWith("label")) {
            applyLabelSpan(opening, tag, output!!)
        }
    }
}
