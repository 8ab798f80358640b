/*
 * Gives the company settings fragment a lazily built FragmentComponentManager and a wrapper around
 * its host context, then injects it once through UserProfileCompanySettingsFragmentComponent.
 * During attach the wrapper is made first and inject() then casts the component obtained from
 * generatedComponent(); from then on getContext() and the layout inflater return wrapped contexts.
 * The wrapper, manager and injected flag are kept for the fragment's whole life, which is why
 * attaching later to a different activity fails the state check.
 */
package com.ixretec.ixretec.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt-style base for the company settings fragment: wraps the context so injected bindings
 * resolve, and injects members once on attach.
 */
public abstract class BaseLayoutFragment extends Fragment
    implements GeneratedComponentManagerHolder {

    /** The ContextWrapper for this Fragment. */
    private ContextWrapper contextWrapper;

    /** The component manager for this Fragment, created lazily. */
    private volatile FragmentComponentManager manager;

    /** Guards the lazy creation of the component manager. */
    private final Object lock = new Object();

    /** Whether the Fragment has already been injected. */
    private boolean injected = false;

    /**
    * Instantiates a new Base fragment.
    *
    * @param contentLayoutId the content layout id
    */
    BaseLayoutFragment(int contentLayoutId) {
        // The layout id goes to Fragment, which inflates it in onCreateView unless a subclass
        // overrides that method.
        super(contentLayoutId);
    }

    /**
     * Wraps the host context only once, so repeated attach calls keep the first wrapper.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Calls super.getContext() so the wrapper encloses the host context, not the wrapper
            // this class's getContext() returns.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized read see a fully built
     * manager, and the lock ensures only one is created.
     */
    public final FragmentComponentManager componentManager() {
        if (manager == null) {
            synchronized (lock) {
                if (manager == null) {
                    manager = createComponentManager();
                }
            }
        }
        return manager;
    }

    /**
     * Overridable hook, called by componentManager() no more than once per fragment.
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
        // Before the first attach there is neither a host context nor a wrapper, so callers get
        // null instead of a wrapper around null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        // Example: once detached, super.getContext() is null while the wrapper is kept, so this
        // still returns the wrapper from the first attach.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models known to Hilt come from its fragment factory; others are delegated to the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Injects the fragment once. */
    protected void inject() {
        // A component that is not a UserProfileCompanySettingsFragmentComponent, or a fragment
        // that is not a UserProfileCompanySettingsFragment, makes this throw ClassCastException.
        if (!injected) {
            // The flag is set before injecting, so a re-entrant or second attach never injects
            // twice.
            injected = true;
              ((UserProfileCompanySettingsFragmentComponent) generatedComponent()).inject((UserProfileCompanySettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The superclass must attach first so that super.getContext() is non-null when the wrapper
        // is built.
        super.onAttach(context);
        // When the host has an activity, Fragment.onAttach(Context) forwards to
        // onAttach(Activity), so that override usually has checked, wrapped and injected already
        // and these calls find nothing left to do.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call wraps its inflater in a fresh wrapper, independent of contextWrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapped context so view-level injection can reach this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A kept wrapper pointing at another activity means the fragment was retained across
        // hosts, which this check rejects.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        // A first attach does real work in both calls; re-attaching to the same activity leaves
        // both as no-ops.
        initializeComponentContext();
        inject();
    }
}
