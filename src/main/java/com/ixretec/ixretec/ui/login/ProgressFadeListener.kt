/*
 * Animator listener for the progress bar's fade. When the animation ends it sets the view from
 * animatedView.get() to VISIBLE if showing was true, otherwise GONE.
 */
package com.ixretec.ixretec.ui.login

import android.animation.Animator
import android.view.View
import android.widget.ProgressBar

class ProgressFadeListener(private val showing: Boolean, view: ProgressBar) : WeakViewAnimatorListener(view) {

    override fun onAnimationEnd(animator: Animator) {
        animatedView.get()?.visibility = if (showing) View.VISIBLE else View.GONE
    }

}
