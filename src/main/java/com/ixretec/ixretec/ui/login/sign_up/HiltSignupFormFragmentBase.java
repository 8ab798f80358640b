package com.ixretec.ixretec.ui.login.sign_up;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A fragment that supports injection in HiltoAndroid fragments.
 */
public abstract class HiltSignupFormFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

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
     * No-layout constructor for subclasses that inflate views themselves.
     */
    HiltSignupFormFragmentBase() {
        super();
    }

    HiltSignupFormFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Lazily wraps the base context for the component
     */
    private void initializeComponentContext() {
        // Built once from the first attached context and reused afterwards.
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
        // Double-checked locking on a volatile field creates and safely publishes exactly one
        // manager.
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
        // Overridable factory, called at most once.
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
        // Before attach there is nothing to wrap, so null is returned.
        if (super.getContext() == null && baseContext == null) {
            return null;
        }
        // Every caller after attach shares one wrapper.
        initializeComponentContext();
        return baseContext;
    }

    /**
     * Wraps the default factory with Hilt's view model factory
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default factory kept as fallback behind the injected view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injection of the object
     */
    protected void inject() {
        // Flag set before injecting so repeated attaches inject once.
        if (!injected) {
            injected = true;
            ((SignupFormFragmentComponent) generatedComponent()).inject((SignupFormFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Super first so the base context exists before wrapping.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context tied to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must use the activity seen the first time; retained fragments fail here.
        dagger.hilt.internal.Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Guards make running after the context overload a no-op.
        initializeComponentContext();
        inject();
    }
}
