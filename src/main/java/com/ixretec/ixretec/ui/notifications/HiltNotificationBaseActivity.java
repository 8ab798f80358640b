/*
 * Activity base that gives NotificationActivity its dependency component and fills its fields. The
 * constructor registers a context-available listener, so inject runs as soon as the activity gets
 * its context. inject casts the lazily built component to NotificationActivityInjector, and the
 * injected flag limits it to one run per instance. View models are created through a factory that
 * consults the same component, with the inherited factory as fallback.
 */
package com.ixretec.ixretec.ui.notifications;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base that injects {@link NotificationActivity} once a context is available.
 */
abstract class HiltNotificationBaseActivity extends com.ixretec.ixretec.activity.IxretecBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManagerHolder;

  private final Object lock = new Object();

  private boolean injected = false;

  HiltNotificationBaseActivity() {
    super();
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        HiltNotificationBaseActivity.this.inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManagerHolder == null) {
      synchronized (lock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Only the first call injects, and the cast requires this object to be a NotificationActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationActivityInjector) generatedComponent())
          .injectNotificationActivity((NotificationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
