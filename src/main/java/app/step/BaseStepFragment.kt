/*
 * Base class for step fragments of a multi-step form. The view model is created lazily on first
 * use and is scoped to the navigation back stack entry for navigationId, so steps under that
 * destination share one instance. The form helpers look for the layout tagged "form" in the parent
 * fragment's view and do nothing if the parent, its view or that layout is missing.
 */
package app.step

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseStepFragment<VM : ViewModel>(contentLayoutId: Int, private val navigationId: Int) :
    Fragment(contentLayoutId), StepHost {
    /**
     * Lazy, so the nav controller lookup happens when viewModel is first read, once the fragment
     * is in a navigation host, and not when the fragment is constructed.
     */
    private val viewModelLazy: Lazy<VM> = lazy { createViewModel() }

    lateinit var analytics: FirebaseAnalytics

    val viewModel: VM
        get() = viewModelLazy.value

    protected abstract val viewModelClass: Class<VM>

    // The view model is scoped to the back stack entry of [navigationId]
    open fun createViewModel(): VM {
        // getBackStackEntry throws if navigationId is not on the back stack, so viewModel must
        // only be read while that destination is present.
        return ViewModelProvider(findNavController().getBackStackEntry(navigationId), defaultViewModelProviderFactory).
            get(viewModelClass)
    }

    open fun resetForm() {
        parentFragment?.view?.findViewWithTag<MultiStepFormLayoutV2>("form")?.reset()
    }

    protected fun goToFormStep(stepIndex: Int) {
        parentFragment?.view?.
            findViewWithTag<MultiStepFormLayoutV2>("form")?.goToStep(stepIndex)
    }

    protected fun finishFormStep() {
        parentFragment?.view?.findViewWithTag<MultiStepFormLayoutV2>("form")?.finishStep()
    }

    protected fun setFormEnabled(enabled: Boolean) {
        parentFragment?.view?.findViewWithTag<MultiStepFormLayoutV2>("form")?.setFormEnabled(enabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
