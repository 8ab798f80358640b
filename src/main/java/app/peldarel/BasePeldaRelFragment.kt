/*
 * Injection happens in onAttach, before onCreate, so injected members exist before the fragment is
 * created. The component comes from a FragmentComponentManager that is created lazily on the first
 * request for it.
 */
package app.peldarel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of [PeldaRelFragment], the screen that hosts the steps of the issue form: injects it from
 * the activity's Hilt component when it is attached, and hands its view model (which the steps
 * share) out through Hilt's factory.
 */
abstract class BasePeldaRelFragment : Fragment(), GeneratedComponentManagerHolder {

    /** What the component injects into the issue form. */
    interface Injector {
        fun inject(fragment: PeldaRelFragment)
    }

    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Keeps a fragment that is attached again from being injected a second time.
     */
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast to PeldaRelFragment means only that subclass can extend this class; any other
        // subclass throws ClassCastException on attach.
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).inject(this as PeldaRelFragment)
        }
    }

    /**
     * Used for the view models owned by this fragment, including the one the steps share.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
