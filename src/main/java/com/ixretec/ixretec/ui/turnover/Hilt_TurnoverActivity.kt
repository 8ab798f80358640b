package com.ixretec.ixretec.ui.turnover

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base of [TurnoverActivity] (what its Gradle plugin would generate), the host of the
 * turnover navigation graph: injects it from its Hilt component once its context is available,
 * and hands its view models out through Hilt's factory. The turnover screens that Hilt enters
 * (@AndroidEntryPoint on a plain fragment base) are injected here as they attach.
 */
abstract class Hilt_TurnoverActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /** What the component injects into the turnover screen and the screens it hosts. */
    interface Injector {
        fun inject(activity: TurnoverActivity)
        fun inject(fragment: Fragment)
    }

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as Injector).inject(this as TurnoverActivity)
            }
        }
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                (generatedComponent() as Injector).inject(f)
            }
        }, true)
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
