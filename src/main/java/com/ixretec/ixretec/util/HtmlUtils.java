/*
 * Converts HTML to Spanned text, drawing list bullets with IndentBulletSpan from Android N and
 * writing list markers as text through ListTagHandler before N, and crops trailing whitespace from
 * a result.
 */
package com.ixretec.ixretec.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

public class HtmlUtils {

    public static float dpToPx(float dp) {
        Resources r = Resources.getSystem();
        // densityDpi / 160 is the scale of the system display rather than of any app context: at
        // 480 dpi, 30 dp gives 90 px.
        float px = dp * (r.getDisplayMetrics().densityDpi / 160.0F);
        return px;
    }

    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int flag = Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST;
            result = Html.fromHtml(html, flag);
            SpannableStringBuilder ssb = new SpannableStringBuilder(result);
            // Replace the platform bullets with indented ones
            BulletSpan[] spans = ssb.getSpans(0, result.length(), BulletSpan.class);
            for (BulletSpan span : spans) {
                int st = ssb.getSpanStart(span);
                int en = ssb.getSpanEnd(span);
                ssb.removeSpan(span);
                // Each new span keeps the old range with flags 0; at 320 dpi the indent is 60 px,
                // so IndentBulletSpan reserves 70.
                ssb.setSpan( new IndentBulletSpan(Math.round(dpToPx(30))),st,en,0);
            }
            result = ssb;
        } else {
            // Before N the framework passes the list tags it does not render to the tag handler.
            result = Html.fromHtml(html,null , new ListTagHandler());
        }
        return result;
    }

    public static CharSequence fromHtmlWithContext(Context context, String html) {
        // Html.fromHtml is given the cleaned markup, so the tag handler only sees what rewriteLabels
        // leaves.
        String cleaned_html = IssueLabelTagHandler.IssueLabelRewriter.rewriteLabels(html);
        IssueLabelTagHandler tagHandler = new IssueLabelTagHandler(context);
        return Html.fromHtml(cleaned_html, null, tagHandler);
    }

    public static String toPlainText(String html) {
        // From N the bullets exist only as spans and drop out of the string, while before N the
        // text markers stay in it.
        return fromHtml(html).toString();
    }

    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) {
            return "";
        }

        // Pre-decrementing from the length finds the last non-whitespace char: for "ab" plus a
        // space and a newline, i goes 3, 2, 1 and subSequence(0, 2) is "ab"; an empty or
        // all-whitespace source gives an empty subsequence.
        int i = source.length();
        do {
            if (--i < 0) {
                return source.subSequence(0, 0);  // Crop spannable
            }
        } while (Character.isWhitespace(source.charAt(i)));

        return source.subSequence(0, i + 1);      // Crop spannable
    }

}
