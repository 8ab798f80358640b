/*
 * Bottom sheet dialog base that gives NotificationBottomSheet its dependency component and fills
 * its fields once attached. Attaching wraps the host context, then inject casts the lazily built
 * component to NotificationSheetInjector and calls injectSheet. getContext returns that stored
 * wrapper, and each layout inflater gets a fresh wrapper, so the sheet's views and code can look
 * up this fragment's component.
 */
package com.ixretec.ixretec.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base that injects {@link NotificationBottomSheet} when it is attached.
 */
public abstract class HiltNotificationBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  // Constructed once and reused.
  private ContextWrapper contextWrapper;

  /**
   * Volatile for the double-checked locking in componentManager, which builds the manager at most
   * once.
   */
  private volatile FragmentComponentManager componentManagerHolder;

  private final Object lock = new Object();

  /**
   * Guards inject so that the two onAttach overloads, which both call it, inject only once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerHolder == null) {
      synchronized (lock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and no wrapper yet there is nothing to wrap, so null is returned.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Marked before injecting, so a failure here is not retried on a later attach.
    if (!injected) {
      injected = true;
      ((NotificationSheetInjector) generatedComponent())
          .injectSheet((NotificationBottomSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when the stored wrapper belongs to a different activity than
    // this attach, as happens when a kept instance is reattached to a new activity.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
