/*
 * A checkable FrameLayout whose checked state is stored in the inner icon's selected flag, and
 * that flag drives the tinted favourite icon. A click goes through performClick to toggle, which
 * flips the state and then calls onCheckedChangeListener. Calling setChecked directly changes the
 * icon without notifying anyone.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.chainelsbv.ixretec.diskuss.R
import databinding.FavoriteButtonBinding
import com.chainelsbv.ixretec.diskuss.R.styleable as StyleableIds

class FavoriteButton constructor(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet),
    Checkable {

    private lateinit var binding: FavoriteButtonBinding
    var onCheckedChangeListener: OnCheckedChangeListener? = null

    init {
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        inflate(context, R.layout.favorite_button, this)
        binding = FavoriteButtonBinding.bind(this)

        val attributeList =
            context.obtainStyledAttributes(attributeSet, StyleableIds.FavoriteButton)
        // Index 0 of the FavoriteButton styleable is the initial checked state, false if absent.
        val isChecked = attributeList.getBoolean(0, false)
        attributeList.recycle()

        binding.icon.isSelected = isChecked
        binding.icon.setImageResource(R.drawable.favorite_icon)
        binding.icon.imageTintList = ContextCompat.getColorStateList(context, R.color.favorite_icon_color)
    }

    /**
     * Reads the icon's selected flag, so it depends on binding having been set in initView during
     * construction.
     */
    override fun isChecked(): Boolean {
        return binding.icon.isSelected
    }

    /**
     * Toggles before super.performClick, so the checked-change listener sees the new state before
     * any OnClickListener runs.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // A negative attribute id in a state set means "not in that state", so the drawable is
        // told explicitly whether it is checked.
        val states = intArrayOf(if (checked) android.R.attr.state_checked else -android.R.attr.state_checked)
        binding.icon.setImageState(states, true)
        binding.icon.isSelected = checked
    }

    override fun toggle() {
        setChecked(!isChecked)
        onCheckedChangeListener?.onCheckedChanged(this, isChecked)
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(favoriteButton: FavoriteButton, isChecked: Boolean)
    }
}
