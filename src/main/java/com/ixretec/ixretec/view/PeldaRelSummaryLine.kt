/*
 * A caption line that summarises a report by its categories and, optionally, an address, each
 * preceded by an icon. Setting either property rebuilds the whole text through initContent, which
 * joins the two computed components with a pipe separator. The span and separator helpers come
 * from CaptionTextView.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import app.ui.view.CaptionTextView

class PeldaRelSummaryLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : CaptionTextView(context, attrs) {

    var categories: List<IssueCategory>? = null
        set(value) {
            field = value
            initContent()
        }

    var address: String? = null
        set(value) {
            field = value
            initContent()
        }

    init {
        initView()
    }

    override fun initContent() {
        // Categories decide whether anything shows: with none the text is empty even when address
        // is set, and with no address only the category part appears.
        text = if (categories.isNullOrEmpty()) {
            ""
        } else if (address == null) {
            categoryComponent
        } else {
            TextUtils.concat(categoryComponent, createPipeSeparator(), addressComponent)
        }
    }

    private val categoryComponent: CharSequence
        get() {
            if (categories != null) {
                var textArg: CharSequence = SpannableString("")
                // Each name is decoded from HTML, and bullet separators go between names but not
                // after the last, so three names give A, bullet, B, bullet, C.
                categories!!.forEachIndexed { i, it ->
                    textArg = TextUtils.concat(
                        textArg,
                        HtmlUtils.fromHtml(it.name),
                        if (i == categories!!.size - 1) "" else createBulletSeparator(),
                    )
                }
                // The tool icon and a non-breaking space go before the list so the icon stays on
                // the same line as the first name.
                return TextUtils.concat(
                    createDrawableSpan(R.drawable.ic_icon_tool),
                    createNbspSeparator(),
                    textArg,
                ) ?: ""
            }
            return ""
        }

    private val addressComponent: CharSequence
        get() {
            if (address != null) {
                // Built the same way as the category part, with the location icon in front of the
                // raw address.
                return TextUtils.concat(
                    createDrawableSpan(R.drawable.sc_location),
                    createNbspSeparator(),
                    address,
                ) ?: ""
            }
            return ""
        }
}
