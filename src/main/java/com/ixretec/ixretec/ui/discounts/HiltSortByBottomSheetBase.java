/*
 * Base bottom sheet that connects a SortByBottomSheet to Dagger Hilt. Each attach ensures a single
 * context wrapper exists and then injects members once through the component of a
 * FragmentComponentManager created on first use. getContext and onGetLayoutInflater return
 * wrappers bound to this fragment. The default ViewModel factory goes through Hilt's fragment
 * factory. inject casts this to SortByBottomSheet, so subclasses must be that class.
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

public abstract class HiltSortByBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private final Object lock = new Object();

  private volatile FragmentComponentManager componentManagerField;

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Null only before attach; later the cached wrapper is returned, whether or not a host context
    // is still set.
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
    // Ensures a repeated attach goes to the same activity the wrapper was made for.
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
    // Injection is guarded to run once, even if both onAttach overloads run.
    if (!injected) {
      injected = true;
      ((SortByBottomSheetInjector) generatedComponent()).injectSortByBottomSheet((SortByBottomSheet) UnsafeCasts.unsafeCast(this));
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
    // The volatile field, checked again under the lock, means only one manager is ever created.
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
