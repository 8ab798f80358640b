/*
 * Gives the settings activity a lazily built ActivityComponentManager and injects it through
 * SettingsActivityComponent when its context first becomes available. componentManager() builds
 * the manager on first use; generatedComponent() asks that manager for the component, and inject()
 * casts the component to SettingsActivityComponent and the activity to SettingsActivity before
 * injecting. The injected flag makes later context callbacks skip injection, and view models come
 * through a factory wrapped for Hilt.
 */
package com.ixretec.ixretec.ui.settings;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for the settings activity: builds its component lazily and injects members once the context
 * is available.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /** The component manager for this Activity, created lazily. */
    private volatile ActivityComponentManager manager;

    /** Guards the lazy creation of the component manager. */
    private final Object lock = new Object();

    /**
     * Plain field that only inject() reads and writes; once true it stays true for this instance.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseActivity() {
        super();
        // Registered in the constructor so the callback exists before the context becomes
        // available.
        registerInjectionCallback();
    }

    /** Injects this Activity as soon as its context becomes available. */
    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (manager == null) {
            synchronized (lock) {
                if (manager == null) {
                    // Runs at most once per activity, guarded by the volatile field and the lock.
                    manager = createComponentManager();
                }
            }
        }
        return manager;
    }

    /**
     * Overridable hook; componentManager() calls it at most once per activity, so a subclass may
     * return its own manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Throws ClassCastException if the component does not implement SettingsActivityComponent or
     * this activity is not a SettingsActivity.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting so the callback can never inject twice.
            injected = true;
            ((SettingsActivityComponent) generatedComponent())
                .inject((SettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory serves its view models and is handed the superclass factory for
        // all others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
