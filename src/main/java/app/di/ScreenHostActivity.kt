/*
 * Gives Hilt-injected activities a base whose component is built lazily by
 * ActivityComponentManager. The activity injects itself once, on the first context-available
 * callback, and every fragment in its fragment tree is injected just before it attaches. That
 * fragment step casts the component to ScreenInjector, so the component must implement it or the
 * first attaching fragment throws ClassCastException.
 */
package app.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base of an activity whose screens are marked @AndroidEntryPoint on plain fragment bases
 * (Hilt's Gradle plugin would swap generated ones in): the activity is injected from its component
 * once its context is available, the screens as they attach, and view models come from Hilt's
 * factory.
 */
abstract class ScreenHostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /** What the component injects into the screens the activity hosts. */
    interface ScreenInjector {
        fun inject(fragment: Fragment)
    }

    /**
     * Lazy, so nothing touches the component until the first injection or lookup asks for it.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Keeps injectActivity to at most one call for this instance, even if the context listener
     * fires again.
     */
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                injectActivity(generatedComponent())
            }
        }
        // The true argument makes the callbacks recursive, so fragments in child fragment managers
        // are injected too. Pre-attach runs before the fragment's onAttach, so its fields are set
        // before its own code runs.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                (generatedComponent() as ScreenInjector).inject(f)
            }
        }, true)
    }

    /** Injects this activity from its component. */
    protected abstract fun injectActivity(component: Any)

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * View models with Hilt bindings are created through the component; any other view model falls
     * back to the wrapped default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
