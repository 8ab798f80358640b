package com.ixretec.ixretec.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A fragment that supports injection in HiltoAndroid fragments.
 */
public abstract class HiltLoginFragmentBase extends LoginIntentFactory implements dagger.hilt.internal.GeneratedComponentManagerHolder {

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
     * Lazily wraps the base context for the component
     */
    private void initializeComponentContext() {
        // Built once and reused, so later calls keep the wrapper made from the first attached
        // context.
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
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the lock keeps two threads from creating two managers.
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
        // Subclasses may override this to supply a different manager; it runs at most once per
        // instance.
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
        // Before attach there is no context to wrap, so null is returned instead of a wrapper
        // around null.
        if (super.getContext() == null && baseContext == null) {
            return null;
        }
        // Once a base context exists, every caller gets the same wrapper rather than the raw
        // context.
        initializeComponentContext();
        return baseContext;
    }

    /**
     * Wraps the default factory with Hilt's view model factory
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the default factory as the fallback while letting injected view models be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injection of the object
     */
    protected void inject() {
        // The flag is set before injecting, so a second onAttach, or a reentrant call during
        // injection, does nothing.
        if (!injected) {
            injected = true;
            ((LoginFragmentComponent) generatedComponent()).inject((LoginFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Super must run first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        // Injection follows the wrapper so the component sees an attached fragment.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated by this fragment reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity as the first; a retained fragment moved
        // to a new activity would keep stale injected state.
        dagger.hilt.internal.Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Same order as the context overload; the guards make running both overloads harmless.
        initializeComponentContext();
        inject();
    }
}
