/*
 * Fixes the view model to SignUpViewModel and gives subclasses two navigation calls that forward
 * to the base class's form methods, plus a hook run whenever the form is reset.
 */
package app.ui.community

import com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel

/**
 * A sign-up step on the sign-up view model that moves the form on by itself.
 */
abstract class SignUpStepFragment(contentLayoutId: Int, navigationId: Int) :
    BaseSignUpStepFragment<SignUpViewModel>(contentLayoutId, navigationId) {

    /** Called when this step sends the form back to its first step ([resetForm]). */
    abstract fun onStepReset()

    override fun resetForm() {
        // The step's hook runs first, then the inherited reset.
        onStepReset()
        super.resetForm()
    }

    /** Shows that step without validating this one. */
    fun goToStep(step: Int) = goToFormStep(step)

    /** Validates this step and, when it passes, shows the next one. */
    fun goToNextStep() = finishFormStep()
}
