/*
 * Injects MainActivity's fields through the activity's Hilt component once the activity has a
 * context, which is by the time MainActivity's super.onCreate returns. The component manager is
 * built lazily, once, and the injected flag keeps injection to a single pass. It also wraps the
 * default view model factory with Hilt's, which the sheets reach through requireActivity().
 */
package com.ixretec.ixretec.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base that injects {@link MainActivity} once its context is available, as the Hilt Gradle
 * plugin would put it between MainActivity and its declared superclass.
 */
public abstract class Hilt_MainActivity extends IxretecBaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_MainActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked locking: the volatile field is read without the lock, and the lock guards
     * only creation so two threads cannot build two managers.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // The component must implement MainActivityInjector, or the cast throws.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).inject(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
