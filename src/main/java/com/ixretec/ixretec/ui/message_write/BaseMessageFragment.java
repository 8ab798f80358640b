/*
 * Supplies the Hilt plumbing for its subclass. On attach it wraps the host context once, lazily
 * builds one FragmentComponentManager behind a lock, and injects the fragment through
 * MessageWriteFragmentInjector once. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups through them reach the fragment's component. The default view model factory is
 * wrapped the same way.
 */
package com.ixretec.ixretec.ui.message_write;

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
 * Hilt base that injects {@link MessageWriteFragment2} when it is attached, wrapping the host
 * context so the fragment's component can be found.
 */
public abstract class BaseMessageFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseMessageFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Constructed once and reused.
    private ContextWrapper contextWrapper;

    /**
     * Volatile so the double-checked lock publishes a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerHolder;

    private final Object lock = new Object();

    private boolean injected = false;

    /**
     * Built once; later attaches reuse the first wrapper.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Wraps super.getContext(), the host's context; calling getContext() here would
            // recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
        }
    }

    /**
     * Lazily creates one manager; the lock plus the second null check prevent a duplicate.
     */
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

    /**
     * Overridable; componentManager() calls it at most once per instance.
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
        // Before attach there is nothing to wrap, so null is returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        // After detach, super.getContext() is null but the wrapper remains, so the first attach's
        // wrapper is still returned.
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models are created through the component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs the MessageWriteFragment2 injection once, however many times attach is called.
     */
    protected void inject() {
        if (!injected) {
            // Set before the component call, so if injection throws, it is not retried on a later
            // attach.
            injected = true;
            ((MessageWriteFragmentInjector) generatedComponent())
                    .inject((MessageWriteFragment2) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super runs first, so super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        initializeComponentContext();
        // The wrapper must exist before injection reaches the component.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A fresh wrapper on every call around the inflater's context, so inflated views resolve
        // through this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        // Both onAttach overloads may run for one attach; the injected flag keeps injection to a
        // single run.
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Rejects a re-attach to a different activity than the one wrapped on the first attach.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
