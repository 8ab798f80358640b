package com.ixretec.ixretec.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Hilt base that injects {@link NotificationBottomSheet} when it is attached.
 */
public abstract class HiltNotificationBottomSheet extends com.google.android.material.bottomsheet.b_2
    implements re.c_2 {

  // Constructed once and reused.
  private ContextWrapper contextWrapper;

  /**
   * Volatile for safe publication under double-checked locking.
   */
  private volatile f_2 componentManagerHolder;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Built once; later attaches keep the first wrapper.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), /* fragment= */ this);
    }
  }

  /**
   * Lazily creates a single manager; the second check prevents a duplicate.
   */
  public final f_2 componentManager() {
    if (componentManagerHolder == null) {
      synchronized (lock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach there is no context, so null is returned.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public p0_2.b_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs the NotificationBottomSheet injection only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationSheetInjector) generatedComponent())
          .injectSheet((NotificationBottomSheet) re.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection follows wrapper setup, which it depends on.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a re-attach to a different activity than the wrapped one.
    re.d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
