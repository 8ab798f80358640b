/*
 * Token entry field for ProfileListItem objects built on TokenCompleteTextView. Each token is
 * drawn as a Material chip with an HTML-rendered title; the profile image loads later into the
 * chip icon through ChipIconTarget, which redraws the field. Typed text never becomes a token, and
 * an item already among the objects is ignored. The input method gets the hint of an enclosing
 * TextInputLayout.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.tokenautocomplete.TokenCompleteTextView
import com.bumptech.glide.request.target.CustomTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition

class TextInputAutoCompleteTextView(context: Context, attrs: AttributeSet) : TokenCompleteTextView<ProfileListItem>(context, attrs) {
    override fun defaultObject(s: String?): ProfileListItem? {
        // Returning null means free text produces no object.
        return null
    }

    override fun shouldIgnoreToken(item: ProfileListItem?): Boolean {
        // Relies on the list's contains, so equal items count as duplicates.
        return objects.contains(item)
    }

    override fun tokenToString(item: ProfileListItem?): CharSequence {
        // A null item or null title gives an empty string.
        return item?.title ?: ""
    }

    override fun getViewForObject(item: ProfileListItem?): View? {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with the parent for its layout params but not attached; the field must have a
        // ViewGroup parent.
        val iconView = inflater.inflate(R.layout.chip_input_contact, parent as ViewGroup, false) as FrameLayout
        val chip = iconView.findViewById<Chip>(R.id.chip)
        // Both the item and its title must be non-null here, or this throws.
        chip.text = HtmlUtils.fromHtml(item!!.title!!)

        // The image arrives asynchronously, so the chip first shows without an icon.
        Profile.preloadProfileImage(context, item, ChipIconTarget(chip, this), Profile.Size.SMALL)
        return iconView
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(outAttrs)

        // Hand the surrounding TextInputLayout's hint to the input method
        if (inputConnection != null) {
            // A hint already set by the base class is kept; only a direct TextInputLayout parent
            // supplies one.
            if (outAttrs.hintText == null) {
                val parent = parent
                if (parent is TextInputLayout) {
                    outAttrs.hintText = parent.hint
                }
            }
        }
        return inputConnection
    }
}

private class ChipIconTarget(private val chip: Chip, private val view: TextInputAutoCompleteTextView) : ImageTarget<Drawable>() {
    override fun onLoadCleared(drawable: Drawable?) {
        // Puts the placeholder given on clear, possibly null, in place of the loaded drawable.
        chip.chipIcon = drawable
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        chip.chipIcon = resource
        // Invalidates the field so the chip with its new icon is redrawn.
        view.invalidate()
    }
}
