/*
 * Adds Dagger Hilt member injection directly to a plain Fragment, here targeting MembersFragment.
 * A FragmentComponentManager is made lazily, once per instance, and supplies the generated
 * component. Each onAttach overload builds the context wrapper from the base context if missing,
 * then injects. The injected flag lets only the first attach inject. The component is cast to
 * ModuleComponent and this object to MembersFragment, so the concrete subclass must be that type.
 * getContext and the layout inflater return manager-wrapped contexts.
 */
package app.memberlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that wraps its context for the component and injects its members once on attach.
 */
public abstract class ModuleInjectingFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * volatile because the first null check runs outside the lock; another thread then sees a
     * fully built manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set ahead of the component call so that a second attach does not inject fields again.
     */
    private boolean injected = false;
    /**
     * Made once from the base context and kept, so it survives super.getContext() becoming null.
     */
    private ContextWrapper contextWrapper;

    /**
     * Passes the layout resource id to Fragment, which inflates that layout as this fragment's
     * view.
     */
    ModuleInjectingFragment(int id) {
        super(id);
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }

        return cachedComponentManager;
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
        // Null only before the first attach; after that the stored wrapper is returned even when
        // detached.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ModuleComponent) generatedComponent())
                .inject((MembersFragment) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so layouts inflated here see the component-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails the state check when the stored wrapper belongs to a different activity, which
        // means this instance was reattached to another host.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
