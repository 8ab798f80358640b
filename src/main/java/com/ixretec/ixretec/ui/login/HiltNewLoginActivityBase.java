/*
 * Injects NewLoginActivity's dependencies once the activity's context becomes available. The
 * constructor registers a listener that calls inject(). inject() gets the component from a lazily
 * created component manager and casts it to NewLoginActivityComponent. The injected flag makes
 * repeated context callbacks inject only once. The default view model factory is wrapped by Hilt's
 * activity factory.
 */
package com.ixretec.ixretec.ui.login;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltNewLoginActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentLock = new Object();

    private boolean injected = false;


    /**
     * Registering here puts the listener in place before the activity's context becomes available.
     */
    HiltNewLoginActivityBase() {
        registerInjector();
    }

    private void registerInjector() {
        // in onContextAvailable call the inject() method
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // The outer check skips locking once the manager exists. The inner check stops two threads
        // from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injecting, so a second context callback injects nothing. The cast
        // expects this instance to be a NewLoginActivity.
        if (!injected) {
            injected = true;
            ((NewLoginActivityComponent) generatedComponent()).inject((NewLoginActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
