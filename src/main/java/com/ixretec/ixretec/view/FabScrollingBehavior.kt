/*
 * A CoordinatorLayout behavior that hides a Button while nested content scrolls forward and shows
 * it again when the content scrolls back. Accepting every nested scroll in onStartNestedScroll is
 * what makes onNestedScroll get called at all.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout

class FabScrollingBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<Button>() {

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        button: Button,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // Принимаем вложенную прокрутку по любой оси
        return true
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: Button,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
        // Only the consumed vertical delta matters: positive hides the button, negative shows it,
        // and zero (for example a horizontal-only scroll) keeps the current state; INVISIBLE keeps
        // the button's layout space.
        if (dyConsumed > 0) {
            child.visibility = View.INVISIBLE
        } else if (dyConsumed < 0) {
            child.visibility = View.VISIBLE
        }
    }
}
