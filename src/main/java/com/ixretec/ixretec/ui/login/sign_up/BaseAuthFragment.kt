/*
 * Base for sign-up screens: once the view exists it calls AccountSetup.ensureAccount with the
 * injected AuthManager and the context. It also offers a helper that swaps a content view for a
 * progress view with a short fade.
 */
package com.ixretec.ixretec.ui.login.sign_up

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixretec.ixretec.auth.AccountSetup
import auth.AuthManager
import javax.inject.Inject

abstract class BaseAuthFragment : Fragment() {

    /**
     * Must be injected before onViewCreated runs, since that method reads it; reading a lateinit
     * before it is set throws.
     */
    @Inject
    lateinit var authManager: AuthManager

    /**
     * Cross-fades a view with a progress indicator.
     */
    fun crossFade(backgroundView: View, progressView: View, show: Boolean) {
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        // Both views switch visibility at once, then fade in opposite directions over the
        // platform's short animation time; for example, show=true takes the background alpha to 0
        // and the progress alpha to 1.
        backgroundView.visibility = if (show) View.GONE else View.VISIBLE
        backgroundView.animate().setDuration(shortAnimTime.toLong()).alpha((if (show) 0 else 1).toFloat()).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        backgroundView.visibility = if (show) View.GONE else View.VISIBLE
                    }
                })
        progressView.visibility = if (show) View.VISIBLE else View.GONE
        progressView.animate().setDuration(shortAnimTime.toLong())
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        progressView.visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccountSetup.ensureAccount(authManager, requireContext())
    }
}
