/*
 * Base IntentService that lazily builds a Hilt service component and injects dependencies in
 * onCreate, before the parent's own startup. Injection goes through
 * IntentServiceComponent.injectIntent, which fills a DeleteNotificationIntent.
 */
package com.ixretec.ixretec.notifications;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltIntentService extends IntentService implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Makes inject do its work at most once per instance.
     */
    private boolean injected = false;


    HiltIntentService(String name) {
        super(name);
    }

    // Lazily created with double-checked locking.
    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory; double-checked locking in getComponentManager calls it at most once per
     * instance.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            IntentServiceComponent component = (IntentServiceComponent) generatedComponent();
            // The cast assumes this instance is a DeleteNotificationIntent, which is the type the
            // component injects.
            DeleteNotificationIntent intentService = UnsafeCasts.unsafeCast(this);
            component.injectIntent(intentService);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so fields are set before IntentService starts
        // handling intents.
        inject();
        super.onCreate();
    }
}
