/*
 * Base Firebase messaging service that lazily builds a Hilt service component and injects it in
 * onCreate, before the parent's startup. Injection goes through
 * MessagingServiceComponent.injectService, which fills a GcmListenerService.
 */
package com.ixretec.ixretec.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Keeps inject from doing its work more than once per instance.
     */
    private boolean injected = false;

    HiltMessagingService() {}

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so injected fields are ready before FirebaseMessagingService
        // begins delivering messages.
        inject();
        super.onCreate();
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
            MessagingServiceComponent component = (MessagingServiceComponent) generatedComponent();
            // The cast assumes this instance is a GcmListenerService, which is the type the
            // component injects.
            GcmListenerService intentService = UnsafeCasts.unsafeCast(this);
            component.injectService(intentService);
        }
    }

}
