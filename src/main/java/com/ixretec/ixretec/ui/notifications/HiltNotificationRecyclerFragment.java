/*
 * List fragment base built on BaseResourceListFragment that gives NotificationFragment its
 * dependency component and fills its fields on attach. The manager behind generatedComponent is
 * built at most once. inject casts its component to NotificationFragmentInjector and casts this
 * object to NotificationFragment. A wrapper around the host context is made on the first attach,
 * returned by getContext from then on, and checked against the activity in onAttach(Activity).
 */
package com.ixretec.ixretec.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.ui.common.BaseResourceListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltNotificationRecyclerFragment<Adapter extends RecyclerView.Adapter<?>,V extends androidx.viewbinding.ViewBinding,DataType>
  extends BaseResourceListFragment<Adapter, V, DataType> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Passes the layout resource up to BaseResourceListFragment; the constructor is package-private,
   * so subclasses must sit in this package.
   */
  HiltNotificationRecyclerFragment(int layoutRes) {
    super(layoutRes);
  }

  /**
   * Wraps the host context; it is set once and never cleared, so it outlives a detach.
   */
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManagerHolder;

  private final Object lock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
    }
  }

  public final FragmentComponentManager componentManager() {
    // Once set, the manager is returned without locking; only the first callers contend for the
    // lock.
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
    // Keeps the inherited factory as the fallback for view models this component does not provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationFragmentInjector) generatedComponent())
          .inject((NotificationFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // When the host is an activity, super.onAttach(context) already calls onAttach(Activity),
    // which injects; the calls below then do nothing.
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
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

}
