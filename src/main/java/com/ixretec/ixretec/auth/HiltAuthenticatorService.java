/*
 * Base class for the authenticator service. It creates its Hilt ServiceComponentManager on first
 * use. In onCreate it injects dependencies into the IxretecAuthenticatorService instance before
 * retroauth's BaseAuthenticatorService sets itself up.
 */
package com.ixretec.ixretec.auth;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import com.andretietz.retroauth.BaseAuthenticatorService;

abstract class HiltAuthenticatorService extends BaseAuthenticatorService implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking on the volatile field: only the first caller under the lock
        // creates the manager, and later callers return it without locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((AuthenticatorServiceComponent) generatedComponent()).inject((IxretecAuthenticatorService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so injected fields are already set when the base
        // service starts.
        injectIfNecessary();
        super.onCreate();
    }

}
