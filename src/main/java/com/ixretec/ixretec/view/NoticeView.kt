/*
 * A MaterialCardView that shows a notice with an optional icon, a coloured left border and a
 * tinted card background, and that hosts child views declared in XML. Both public properties write
 * a backing field and call updateView, which repaints from the current values. initAttributes
 * fills the fields from XML, then inflates and binds the layout before the first updateView,
 * because updateView reads binding.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixretec.ixretec.util.ColorUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import databinding.NoticeViewBinding
import com.chainelsbv.ixretec.diskuss.R.styleable as StyleableIds
import app.ui.view.hide

class NoticeView constructor(context: Context, attrs: AttributeSet) :
    MaterialCardView(context, attrs) {

    private var _noticeColor: Int = R.attr.colorWarning
    var noticeColor: Int
        get() = _noticeColor
        set(value) {
            _noticeColor = value
            updateView()
        }

    private var _icon: Drawable? = null
    var icon: Drawable?
        get() = _icon
        set(value) {
            _icon = value
            updateView()
        }

    lateinit var binding: NoticeViewBinding

    init {
        initAttributes(attrs, 0)
    }

    private fun initAttributes(attrs: AttributeSet, defStyle: Int) {
        val attributeList =
            context.obtainStyledAttributes(attrs, StyleableIds.NoticeView, defStyle, 0)
        // Index 1 is the colour, falling back to the theme's colorWarning; index 0 is the icon
        // drawable, which may be null.
        _noticeColor = attributeList.getColor(1, MaterialColors.getColor(this, R.attr.colorWarning))
        _icon = attributeList.getDrawable(0)
        attributeList.recycle()
        // Inflating into this view routes the layout's own top-level views through the addView
        // override below, so their ids must be in its list.
        inflate(context, R.layout.notice_view, this)
        binding = NoticeViewBinding.bind(this)
        updateView()
    }

    private fun updateView() {
        if (icon == null) {
            binding.icon.hide()
        } else {
            binding.icon.setImageDrawable(icon)
        }

        // The border takes the colour as is and the card takes it through ColorUtils.withAlpha, so
        // both follow noticeColor on every change.
        binding.borderLeft.setBackgroundColor(noticeColor)

        binding.noticeCard.setBackgroundColor(ColorUtils.withAlpha(noticeColor, 98f))
    }

    // Собственные view разметки добавляются напрямую, остальные — в notice_content
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Null children are ignored. Any other child goes into notice_content with its index
        // unchanged, so the index counts positions inside that container. This relies on the
        // layout having been inflated during construction, which happens before an XML parent adds
        // children.
        if (child != null) {
            if (listOf(
                    R.id.icon,
                    R.id.notice_wrapper,
                    R.id.border_left,
                    R.id.notice_card,
                    R.id.notice_content,
                ).contains(child.id)
            ) {
                super.addView(child, index, params)
            } else {
                findViewById<FrameLayout>(R.id.notice_content).addView(child, index, params)
            }
        }
    }
}
