/*
 * Base caption text view: construction applies the caption text appearance and surface text color,
 * calls the subclass's initContent, then enables link movement so clickable spans in that content
 * react to taps. Subclasses build their text with the protected helpers for separators, an
 * accent-colored number and an inline icon. initContent runs inside the base constructor, before
 * any subclass property initializers.
 */
package app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.colorSpan
import com.ixretec.ixretec.util.ThemeUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

abstract class CaptionTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    init {
        initView()
    }

    protected fun createBulletSeparator(): SpannableString {
        return SpannableString(" \u2022 ")
    }

    protected fun colorNumbers(text: CharSequence): CharSequence {
        // Only the first run of digits is colored: "12 new, 3 old" gives the range 0 to 2, and
        // text without digits passes the empty range 0 to 0.
        val matcher: Matcher = Pattern.compile("\\d+").matcher(text)
        var start = 0
        var end = 0
        if (matcher.find()) {
            start = matcher.start()
            end = matcher.end()
        }
        return colorSpan(text, ThemeUtils.resolveColor(context, R.attr.colorAccent), start, end)
    }

    protected fun createDrawableSpan(@DrawableRes resId: Int): Spannable {
        val spannable: Spannable = SpannableString("i")
        val drawable = AppCompatResources.getDrawable(context, resId)!!
        val textSize = lineHeight
        // ImageSpan sizes itself from these bounds, so a lineHeight square keeps the icon one text
        // line tall.
        drawable.setBounds(0, 0, textSize, textSize)
        spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @SuppressLint("DEPRECATION")
    protected fun initView() {
        // The resource-only overload exists from API 23; older devices need the deprecated one
        // that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.TextAppearance_Ixretec_Caption)
        } else {
            setTextAppearance(context, R.style.TextAppearance_Ixretec_Caption)
        }
        // Applied after the appearance so it overrides the appearance's own color.
        setTextColor(ThemeUtils.resolveColor(context, R.attr.colorOnSurface))

        initContent()

        isClickable = true
        movementMethod = LinkMovementMethod.getInstance()
    }

    protected fun createPipeSeparator(): SpannableString {
        return SpannableString(" | ")
    }

    protected fun createNbspSeparator(): SpannableString {
        return SpannableString(HtmlUtils.fromHtml("&nbsp;"))
    }

    protected abstract fun initContent()
}
