/*
 * Hilt base of SignUpConfirmationFragment. Its component comes from a FragmentComponentManager,
 * and onAttach injects the fragment once through that component's Injector. View models come from
 * Hilt's fragment factory, which wraps the default factory. setLoading switches between a content
 * view and a progress view.
 */
package app.confirmation

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the sign-up confirmation screen: injects it from the activity's Hilt component when it
 * is attached, and hands its view models out through Hilt's factory.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManagerHolder {

    /** What the component injects into the sign-up confirmation screen. */
    interface Injector {
        fun inject(fragment: SignUpConfirmationFragment)
    }

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag stops a second attach from injecting again. The two casts mean that only a
        // SignUpConfirmationFragment whose component implements Injector can get through onAttach;
        // anything else throws.
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).inject(this as SignUpConfirmationFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** While loading, the progress view shows instead of the content. */
    fun setLoading(content: View, progress: View, loading: Boolean) {
        // Content becomes INVISIBLE, not GONE, so it keeps its layout space while progress shows;
        // progress is GONE when idle so it takes no space.
        content.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
