/*
 * Base fragment that connects a DiscountFragment to Dagger Hilt. Attaching first wraps the host
 * context, then injects members a single time through the component from a
 * FragmentComponentManager built on first use. Both getContext and the layout inflater work over
 * context wrappers tied to this fragment. The default ViewModel factory is routed through Hilt's
 * fragment factory. inject casts this to DiscountFragment, so only that class may extend this
 * base.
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

public abstract class HiltDiscountFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private final Object lock = new Object();

  private volatile FragmentComponentManager componentManagerField;

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Yields null before any attach; afterwards the cached wrapper is returned, even if the host
    // context has gone away.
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
    // Fails if the fragment is attached to an activity other than the one its wrapper was created
    // for.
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
    // Guarded so members are injected once, even though both onAttach overloads can run for one
    // attach.
    if (!injected) {
      injected = true;
      ((com.ixretec.ixretec.ui.discounts.DiscountFragmentInjector) generatedComponent()).injectDiscountFragment((DiscountFragment) UnsafeCasts.unsafeCast(this));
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
    // The volatile field with a second check inside the lock ensures a single manager is created.
    if (componentManagerField == null) {
      synchronized (lock) {
        if(componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  HiltDiscountFragmentBase() {
    super();
  }

  /**
   * Passes the layout id to Fragment so that layout is inflated as this fragment's view.
   */
  HiltDiscountFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}
