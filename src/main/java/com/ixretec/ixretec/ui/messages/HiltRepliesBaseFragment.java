/*
 * Fragment base that gives RepliesFragment its dependency component and fills its fields on
 * attach. inject looks up the lazily built component, casts it to RepliesFragmentInjector2 and
 * passes it this object cast to RepliesFragment. A host context wrapper is made once, either on
 * attach or on the first getContext call while attached, and getContext returns it from then on.
 * The default view model factory and every layout inflater are also routed through this fragment's
 * component.
 */
package com.ixretec.ixretec.ui.messages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base that injects {@link RepliesFragment} when it is attached.
 */
public abstract class HiltRepliesBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  // Constructed once and reused.
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManagerHolder;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  HiltRepliesBaseFragment() {
    super();
  }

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
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is passed in as the fallback for view models that the component does
    // not supply.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RepliesFragmentInjector2) generatedComponent())
          .inject((RepliesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity, so inject
    // runs there first and the call below does nothing.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Builds a fresh wrapper around the inherited inflater's context on each call, so views
    // inflated here can reach this fragment's component.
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
