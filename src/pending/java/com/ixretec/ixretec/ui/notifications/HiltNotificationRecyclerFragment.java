package com.ixretec.ixretec.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.ui.common.BaseResourceListFragment;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Hilt base that injects NotificationFragment when it is attached.
 */
public abstract class HiltNotificationRecyclerFragment<Adapter extends RecyclerView.h_2<?>,V extends h2.a_2,DataType>
  extends BaseResourceListFragment<Adapter, V, DataType> implements re.c_2 {

  HiltNotificationRecyclerFragment(int layoutRes) {
    super(layoutRes);
  }

  private ContextWrapper contextWrapper;

  /**
   * Volatile for safe publication under double-checked locking.
   */
  private volatile f_2 componentManagerHolder;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Built once; the first attached context is kept.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), /* fragment= */ this);
    }
  }

  /**
   * The inner null check under the lock keeps one manager per fragment.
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
    // Returns null before attach when no context is available to wrap.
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
   * Injects NotificationFragment once, although both onAttach overloads call this.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationFragmentInjector) generatedComponent())
          .inject((NotificationFragment) re.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The wrapper must exist before the component is reached.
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
    // Fails if the fragment is re-attached to a different activity than the wrapped one.
    re.d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

}
