/*
 * A FrameLayout that inflates a text view and a read-more toggle, shows the text cut to maxLines
 * with an ellipsis at the end, and expands or collapses it on tap. Styled attributes are read once
 * during construction. After that, setText posts a line-count check that decides whether the
 * toggle is visible. setIsExpanded is the one place that switches the line limit, the ellipsis and
 * the toggle label, and then it notifies onExpandedListener. The expanded flag survives state
 * saving through a Bundle.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.chainelsbv.ixretec.diskuss.R
import com.chainelsbv.ixretec.diskuss.R.styleable as StyleableIds
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.view.hide
import app.ui.view.show

class ExpandableTextView constructor(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * Invoked after every setIsExpanded call, including the one made while restoring state.
     */
    var onExpandedListener: ((isExpanded: Boolean) -> Unit)? = null
    /**
     * Serves as the collapsed line limit in setIsExpanded and as the threshold in
     * updateReadMoreVisibility; the setter does not touch the inner text view, and only
     * setIsExpanded(false) applies the value to it.
     */
    var maxLines: Int = 3
        set(value) {
            field = value
            invalidate()
        }

    private var text: CharSequence? = null
    private var isExpanded: Boolean = false
    /**
     * When false the toggle is hidden and tapping the text itself toggles; when true only the
     * toggle reacts.
     */
    private var collapsible: Boolean = true

    init {
        init(context, attributeSet, 0)
    }

    /**
     * Attribute indices follow the styleable: 0 appearance, 1 colour, 2 text, 3 line limit
     * (default 3), 4 collapsible (default true); the typed array is recycled once the values are
     * copied out.
     */
    fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val attributeList =
            context.obtainStyledAttributes(attrs, StyleableIds.ExpandableTextView)
        text = attributeList.getText(2)
        maxLines =
            attributeList.getInt(3, 3)
        collapsible =
            attributeList.getBoolean(4, true)
        val textAppearance =
            attributeList.getResourceId(
                0,
                R.attr.textAppearanceBody2
            )
        // A colour of 0 counts as not set, so the text appearance's own colour is kept.
        val textColor = attributeList.getColor(1, 0)

        attributeList.recycle()

        inflate(context, R.layout.expandable_textview, this)

        TextViewCompat.setTextAppearance(
            findViewById<TextView>(ViewIds.expandableText),
            textAppearance
        )
        if (textColor != 0) {
            findViewById<TextView>(ViewIds.expandableText).setTextColor(textColor)
        }
        findViewById<TextView>(ViewIds.expandableText).text = text
        findViewById<TextView>(ViewIds.expandableText).maxLines = maxLines



        // The text is made clickable and non-selectable so that a tap reaches the click listener
        // instead of starting a selection.
        if (!collapsible) {
            findViewById<TextView>(ViewIds.readmore).hide()

            findViewById<TextView>(ViewIds.expandableText).setClickable(true)
            findViewById<TextView>(ViewIds.expandableText).setTextIsSelectable(false)
            findViewById<TextView>(ViewIds.expandableText).setOnClickListener {
                onTextClick(
                    this,
                    it,
                )
            }
        } else {
            // In collapsible mode the text ignores clicks and focus, so taps reach only the
            // toggle.
            findViewById<TextView>(ViewIds.expandableText).setClickable(false)
            findViewById<TextView>(ViewIds.expandableText).setFocusable(false)

            findViewById<TextView>(ViewIds.readmore).setOnClickListener {
                onReadMoreClick(
                    this,
                    it,
                )
            }
        }
    }

    private fun onReadMoreClick(
        expandableTextView: ExpandableTextView,
        it: View,
    ) {
        expandableTextView.setIsExpanded(!expandableTextView.isExpanded)
    }

    private fun onTextClick(expandableTextView: ExpandableTextView, it: View) {
        expandableTextView.setIsExpanded(!expandableTextView.isExpanded)
    }

    /**
     * Only a Bundle is unpacked; any other Parcelable is passed to the superclass unchanged.
     */
    public override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            // This runs before the superclass restore and also fires onExpandedListener.
            setIsExpanded(state.getBoolean("isExpanded"))
            super.onRestoreInstanceState(state.getParcelable("superState"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("superState", super.onSaveInstanceState())
            putBoolean("isExpanded", isExpanded)
        }
    }

    /**
     * Expanding removes the ellipsis, lifts the line cap to Int.MAX_VALUE and labels the toggle
     * read_less; collapsing restores the END ellipsis, maxLines and the read_more label.
     */
    fun setIsExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            findViewById<TextView>(ViewIds.expandableText).ellipsize = null
            findViewById<TextView>(ViewIds.expandableText).maxLines = Int.MAX_VALUE
            findViewById<TextView>(ViewIds.readmore).text = context.getString(R.string.read_less)
            this.isExpanded = true
        } else {
            findViewById<TextView>(ViewIds.expandableText).ellipsize = TextUtils.TruncateAt.END
            findViewById<TextView>(ViewIds.expandableText).maxLines = maxLines
            findViewById<TextView>(ViewIds.readmore).text = context.getString(R.string.read_more)
            this.isExpanded = false
        }
        invalidate()
        onExpandedListener?.invoke(isExpanded)
    }

    fun setText(text: CharSequence?) {
        this.text = text
        findViewById<TextView>(ViewIds.expandableText).text = text
        // lineCount is only valid after layout, so the check is posted to run once the text view
        // has laid out the new text.
        findViewById<TextView>(ViewIds.expandableText).post {
            updateReadMoreVisibility(text, this)
        }
    }

    private fun updateReadMoreVisibility(
        it: CharSequence?,
        expandableTextView: ExpandableTextView
    ) {
        // The toggle shows only for non-blank, collapsible text that lays out in more lines than
        // maxLines; with maxLines 3, a 5-line text shows it and a 3-line text hides it.
        if (!it.isNullOrBlank() && expandableTextView.findViewById<TextView>(ViewIds.expandableText).lineCount > expandableTextView.maxLines && collapsible) {
            expandableTextView.findViewById<TextView>(ViewIds.readmore).show()
        } else {
            expandableTextView.findViewById<TextView>(ViewIds.readmore).hide()
        }
    }

    fun setTextAppearance(textAppearance: Int) {
        TextViewCompat.setTextAppearance(
            findViewById<TextView>(ViewIds.expandableText),
            textAppearance
        )
    }
}
