package com.ixretec.ixretec.ui.messages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.p0_2;

import dagger.hilt.android.internal.managers.f_2;

import re.d_2;
import re.e_2;

/**
 * Hilt base that injects {@link RepliesFragment} when it is attached.
 */
abstract class HiltRepliesBaseFragment extends Fragment implements re.c_2 {
  // Constructed once and reused.
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the double-checked lock publishes a fully built manager.
   */
  private volatile f_2 componentManagerHolder;

  private final Object lock = new Object();

  private boolean injected = false;

  HiltRepliesBaseFragment() {
    super();
  }

  /**
   * Built once; the first attached context is the one kept.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), /* fragment= */ this);
    }
  }

  /**
   * The inner check under the lock keeps two threads from creating separate managers.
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
    // Returns null before attach, when neither the host nor a wrapper gives a context.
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
   * Guarded so that calls from both onAttach overloads inject RepliesFragment only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RepliesFragmentInjector2) generatedComponent())
          .inject((RepliesFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The wrapper is set up first, since injection resolves the component through it.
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
    // Fails if a retained fragment is attached again to a different activity than the one its
    // wrapper holds.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
