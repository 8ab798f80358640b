/*
 * List fragment base built on LceRecyclerFragment that gives its subclass a dependency component
 * and fills the subclass's fields when attached. The component comes from a lazily built manager.
 * inject casts it to MessageFragmentComponent and casts this object to MessageFragment, so the
 * concrete subclass must be a MessageFragment or a ClassCastException follows. The host context is
 * wrapped once and reused by getContext, while each layout inflater gets its own wrapper.
 */
package com.ixretec.ixretec.ui.messages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.ui.common.LceRecyclerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMessageRecyclerFragment<Adapter extends RecyclerView.Adapter,VM extends ViewModel,DataType>
  extends LceRecyclerFragment<Adapter, VM, DataType> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  // Constructed once and reused.
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManagerHolder;

  private final Object lock = new Object();

  private boolean injected = false;

  public HiltMessageRecyclerFragment() { super();
  }


  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second read under lock stops two threads from each building one.
    if (componentManagerHolder == null) {
      synchronized (lock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  /**
   * Hook for subclasses to supply a different manager; it runs at most once, from inside the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only until the fragment has had a host context; after that the stored wrapper
    // is returned even if super.getContext() later becomes null.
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
    // The flag is set before injecting, so a failed injection is not retried, and a second
    // onAttach call does nothing.
    if (!injected) {
      injected = true;
      ((MessageFragmentComponent) generatedComponent())
          .inject((MessageFragment) UnsafeCasts.unsafeCast(this));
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
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
