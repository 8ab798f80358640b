package com.ixretec.ixretec.ui.booking

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of [BookingActivity], the host of the booking navigation graph: injects it from its Hilt
 * component once its context is available, and hands its view models out through Hilt's factory.
 * The booking screens that Hilt enters (@AndroidEntryPoint on a plain fragment base, which Hilt's
 * Gradle plugin would swap for a generated one) are injected here as they attach.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /** What the component injects into the booking screen and the screens it hosts. */
    interface Injector {
        fun inject(activity: BookingActivity)
        fun inject(fragment: Fragment)
    }

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as Injector).inject(this as BookingActivity)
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
