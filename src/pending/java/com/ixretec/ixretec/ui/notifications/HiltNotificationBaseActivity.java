package com.ixretec.ixretec.ui.notifications;

import android.content.Context;

import androidx.lifecycle.p0_2;

import dagger.hilt.android.internal.managers.a_2;

/**
 * Hilt base that injects {@link NotificationActivity} once a context is available.
 */
abstract class HiltNotificationBaseActivity extends com.ixretec.ixretec.activity.IxretecBaseActivity implements re.c_2 {
  /**
   * Volatile for safe publication under double-checked locking.
   */
  private volatile a_2 componentManagerHolder;

  private final Object lock = new Object();

  private boolean injected = false;

  HiltNotificationBaseActivity() {
    super();
    // The listener is registered in the constructor so injection happens as soon as a context is
    // available, before onCreate uses the injected fields.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    s(new a.b_2() {
      @Override
      public void a(Context context) {
        HiltNotificationBaseActivity.this.inject();
      }
    });
  }

  /**
   * One manager per activity; the second check under the lock blocks a duplicate.
   */
  public final a_2 componentManager() {
    if (componentManagerHolder == null) {
      synchronized (lock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  /**
   * Guarded so that NotificationActivity is injected only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationActivityInjector) generatedComponent())
          .injectNotificationActivity((NotificationActivity) re.e_2.a(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public p0_2.b_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
