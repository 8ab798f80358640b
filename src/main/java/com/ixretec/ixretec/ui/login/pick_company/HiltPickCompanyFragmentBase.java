package com.ixretec.ixretec.ui.login.pick_company;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.memberlist.ProfileListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A fragment that supports injection in HiltoAndroid fragments.
 */
public abstract class HiltPickCompanyFragmentBase<VM extends ViewModel, V extends androidx.viewbinding.ViewBinding> extends ProfileListFragment<VM, V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Context wrapper built around the fragment's base context
     */
    private ContextWrapper baseContext;

    /**
     * Holds component for injaction stored
     */
    private volatile FragmentComponentManager componentManagerInstance;

    /**
     * Lock guarding the lazy creation of the component manager
     */
    private final Object componentLock = new Object();

    /**
     * Flag to know if injection was already made, to make it injected only once
     */
    private boolean injected = false;


    /**
     * Layout id goes straight to ProfileListFragment.
     */
    HiltPickCompanyFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Lazily wraps the base context for the component
     */
    private void initializeComponentContext() {
        // Created once; later attaches reuse the first wrapper.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }


    /**
     * The component manager instance
     *
     * @return component
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: volatile read avoids the lock once the manager exists, and the
        // lock stops duplicate creation.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Create the component manager instance
     */
    protected FragmentComponentManager createComponentManager() {
        // Overridable; runs at most once per fragment.
        return new FragmentComponentManager(this);
    }

    /**
     * Obtain the generated component
     *
     * @return component
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the wrapped context, or null while not attached
     *
     * @return wrapped context
     */
    @Override
    public Context getContext() {
        // Null before attach rather than a wrapper around a null context.
        if (super.getContext() == null && baseContext == null) {
            return null;
        }
        // After the first attach the same wrapper is always returned.
        initializeComponentContext();
        return baseContext;
    }

    /**
     * Wraps the default factory with Hilt's view model factory
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Injected view models take priority, with the default factory as fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injection of the object
     */
    protected void inject() {
        // Flag set first so the second onAttach overload or a reentrant call does not inject
        // twice.
        if (!injected) {
            injected = true;
            ((PickCompanyFragmentComponent) generatedComponent()).inject((PickCompanyFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Super first so super.getContext() is available for the wrapper.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context that can reach this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity is rejected, since injected state would belong to
        // the old one.
        dagger.hilt.internal.Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Both onAttach overloads may run; the null and flag checks make the repeat harmless.
        initializeComponentContext();
        inject();
    }
}
