/*
 * Fills the upload sheet's injected fields from a Hilt fragment component the first time the sheet
 * is attached; the component manager is built lazily, only when asked for. Injection casts the
 * component to Injector and the sheet to AddFileDialogFragment, so only that subclass can be
 * attached. The sheet also takes one observer for the save result.
 */
package calbenix

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of [AddFileDialogFragment], the sheet that adds files to an issue: injects its uploader
 * from the activity's Hilt component when it is attached.
 */
abstract class BaseUploadFragment : IssueActionSheet(), GeneratedComponentManagerHolder {

    /** What the component injects into the sheet. */
    interface Injector {
        fun inject(fragment: AddFileDialogFragment)
    }

    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Set before injecting so a later onAttach, as when the sheet is attached again, does not
     * inject twice.
     */
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).inject(this as AddFileDialogFragment)
        }
    }

    /**
     * Told about the saving of the uploaded files on the issue.
     */
    fun setUploadListener(listener: ResourceObserver<Resource<*>>) {
        resultObserver = listener
    }

    /** The sheet's view model comes from the activity's (Hilt's) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
