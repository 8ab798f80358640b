/*
 * Renames BaseFragment's hooks for sign-up steps, with each final override forwarding to a hook
 * under a sign-up name. It also gives subclasses an analytics instance and two calls on the form
 * found by the tag form; both calls do nothing when that form cannot be found.
 */
package app.ui.community

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel
import com.mobsandgeeks.saripaar.Validator

/**
 * A sign-up step on the sign-up view model that drives the form's loading state itself.
 */
abstract class SignUpStepFragment2(contentLayoutId: Int, navigationId: Int) :
    BaseFragment<SignUpViewModel>(contentLayoutId, navigationId) {

    /**
     * Created on first use from requireContext(), so it can only be read once the fragment is
     * attached.
     */
    val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }

    @StringRes
    abstract fun getTitleRes(): Int

    abstract fun setupValidation(listener: Validator.ValidationListener)

    /** Called when the step passed validation, as the form moves on. */
    abstract fun onNextStep()

    /** The view shown above the step, or null for none. */
    open fun createHeaderView(parent: ViewGroup): View? = null

    /**
     * These overrides are final, so subclasses can only supply behaviour through the renamed
     * hooks.
     */
    final override fun getTitleResId(): Int = getTitleRes()

    final override fun bindValidation(listener: Validator.ValidationListener) = setupValidation(listener)

    final override fun onStepSkipped() = onNextStep()

    final override fun onCreateContentView(parent: ViewGroup): View? = createHeaderView(parent)

    /** Lays the form out again, after the step's content (its errors, its files) changed. */
    fun refreshForm() {
        formLayout()?.relayout()
    }

    /** Shows the form's progress bar instead of the step. */
    fun setLoading(loading: Boolean) {
        formLayout()?.setLoading(loading)
    }
}
