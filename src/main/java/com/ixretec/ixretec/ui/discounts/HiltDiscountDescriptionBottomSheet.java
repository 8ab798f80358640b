/*
 * Base bottom sheet that connects a DiscountDescriptionFragment to Dagger Hilt. On attach it wraps
 * the host context once, then performs member injection once through the component held by a
 * lazily created FragmentComponentManager. getContext and onGetLayoutInflater return wrappers tied
 * to this fragment. The default ViewModel factory goes through Hilt's fragment factory. A subclass
 * must be a DiscountDescriptionFragment, since inject casts this to that type.
 */
package com.ixretec.ixretec.ui.discounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDiscountDescriptionBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private final Object lock = new Object();

  private volatile FragmentComponentManager componentManagerField;

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Returns null only before the first attach; once the wrapper exists it is returned, even if
    // the host context is gone.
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
    // Rejects a reattach to a different activity than the one the existing wrapper was made for.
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
    // The flag makes injection run once, even when both onAttach overloads run for the same
    // attach.
    if (!injected) {
      injected = true;
      ((DiscountDescriptionInjector) generatedComponent()).injectDiscountDescription((DiscountDescriptionFragment) UnsafeCasts.unsafeCast(this));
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
    // Double-checked locking on the volatile field creates the manager once, even under concurrent
    // first calls.
    if (componentManagerField == null) {
      synchronized (lock) {
        if(componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }
}
