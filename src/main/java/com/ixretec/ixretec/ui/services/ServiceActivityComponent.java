package com.ixretec.ixretec.ui.services;

/**
 * Injection entry point for the service activity.
 */
public interface ServiceActivityComponent {
    /**
    * Injects the given activity instance.
    * @param serviceActivity the activity to inject.
    */
    void inject(ServiceActivity serviceActivity);
}
