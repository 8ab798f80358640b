/*
 * A BulletSpan that draws a text bullet at the start of its range and reserves indent plus 10
 * pixels of margin on every line; HtmlUtils builds it with dpToPx(30) rounded.
 */
package com.ixretec.ixretec.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

public class IndentBulletSpan extends BulletSpan {

    private final int indent;

    public IndentBulletSpan(int indent) {
        this.indent = indent;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Draw the bullet(s)
        if (((Spanned) text).getSpanStart(this) == start) {
            String bulletSymbol = "    •";
            c.drawText(bulletSymbol, x, baseline, p);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Reserve enough space for the Text and a Padding of 10
        return indent+10;
    }
}
