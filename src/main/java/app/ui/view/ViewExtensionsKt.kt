/*
 * Extension helpers for views: a recursive search by tag, visibility shortcuts, a required-field
 * hint marker and a click listener for every view in a constraint Group.
 */
package app.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import com.google.android.material.textfield.TextInputLayout

/**
 * Depth first: a nested group's matches come before the group itself, and the receiver is never
 * tested.
 */
fun ViewGroup.findViewsByTag(tag: String): MutableList<View> {
    val arrayList: MutableList<View> = ArrayList()
    for (i in 0 until childCount) {
        val next = getChildAt(i)
        if (next is ViewGroup) {
            arrayList.addAll(next.findViewsByTag(tag))
        }
        val tag2 = next.tag
        if (tag2 != null && tag2 == tag) {
            arrayList.add(next)
        }
    }
    return arrayList
}

fun View.hide() {
    visibility = View.GONE
}

fun TextInputLayout.markRequired() {
    hint = "$hint *"
}

fun Group.setOnClickListenerForIds(action: (View) -> Unit) {
    for (id in referencedIds) {
        (parent as ViewGroup).findViewById<View>(id).setOnClickListener {
            action(it)
        }
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * The JVM name avoids a clash with the View.hide extension, which compiles to the same static
 * hide(View) signature.
 */
@JvmName("hideView")
fun hide(view: View) {
    view.hide()
}

@JvmName("showView")
fun show(view: View) {
    view.show()
}
