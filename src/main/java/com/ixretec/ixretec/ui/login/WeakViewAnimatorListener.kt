package com.ixretec.ixretec.ui.login

import android.animation.AnimatorListenerAdapter
import android.view.View
import java.lang.ref.WeakReference

/**
 * Animator listener that keeps only a weak reference to the animated view,
 * so the view may be garbage collected while the animation is running.
 */
abstract class WeakViewAnimatorListener(animatedView: View) : AnimatorListenerAdapter() {

    /**
     * get() returns null once the view is collected, so subclasses must check before use.
     */
    val animatedView: WeakReference<View>

    init {
        this.animatedView = WeakReference(animatedView)
    }

}
