/*
 * Animator listener for the login form's fade. When the animation ends it sets the view from
 * animatedView.get() to GONE if hidden was true, otherwise VISIBLE.
 */
package com.ixretec.ixretec.ui.login

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class LoginFormFadeListener(private val hidden: Boolean, mainLayout: ConstraintLayout) : WeakViewAnimatorListener(mainLayout) {
    override fun onAnimationEnd(animator: Animator) {
        animatedView.get()?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

}
