/*
 * Base fragment that connects a DiscountsFragment to Dagger Hilt. When attached, it creates one
 * context wrapper and then injects members once via the component of a FragmentComponentManager
 * made on demand. getContext and onGetLayoutInflater hand out context wrappers bound to this
 * fragment. ViewModels use a default factory routed through Hilt's fragment factory. Because
 * inject casts this to DiscountsFragment, subclasses must be that class.
 */
package com.ixretec.ixretec.ui.discounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDiscountsFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private final Object lock = new Object();

  private volatile FragmentComponentManager componentManagerField;

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Null is returned only while no wrapper exists and no host context is set; otherwise the
    // cached wrapper is returned.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checks that a repeat attach targets the same activity as the existing wrapper.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  protected void inject() {
    // Injection happens once per instance, whichever onAttach overloads run.
    if (!injected) {
      injected = true;
      ((DiscountsFragmentInjector) generatedComponent()).injectDiscountsFragment((DiscountsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // Volatile read plus a locked second check keeps creation of the manager to one instance.
    if (componentManagerField == null) {
      synchronized (lock) {
        if(componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  HiltDiscountsFragmentBase() {
    super();
  }

  /**
   * Hands the layout id to Fragment so it inflates that layout for the view.
   */
  HiltDiscountsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}
