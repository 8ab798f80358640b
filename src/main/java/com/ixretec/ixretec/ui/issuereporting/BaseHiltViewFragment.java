/*
 * Gives a view-binding account fragment the same Hilt wiring for IssueListFragment. It lazily
 * creates one FragmentComponentManager, wraps context and inflater with it, and routes view model
 * creation through Hilt's fragment factory. Either onAttach overload builds the context wrapper
 * and then calls inject, which casts the component to IssueFragmentInjector and fills the
 * IssueListFragment once. The injected flag and cached wrapper keep the two callbacks from
 * repeating the work, and a second attach to a different activity fails the state check.
 */
package com.ixretec.ixretec.ui.issuereporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixretec.ixretec.ui.common.BaseAccountFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Same as {@link BaseHiltFragment} but for {@link BaseAccountFragment}
 */
public abstract class BaseHiltViewFragment<V extends ViewBinding> extends BaseAccountFragment<V>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile and assigned only under lock, so the unlocked read in componentManager sees a
     * complete manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    // used to re-create inflater with hilt component
    private ContextWrapper componentContext;
    private final Object lock = new Object();
    /**
     * Flips to true before the injector runs, so any later inject call does nothing.
     */
    private boolean injected = false;

    /**
     * The layout id goes to BaseAccountFragment; package-private, so subclasses must be in this
     * package.
     */
    BaseHiltViewFragment(int layout) {
        super(layout);
    }

    // we need to initialize the context wrapper in case it wasn't initialized before
    private void initializeComponentContext() {
        // Only the first call creates the wrapper, and onAttach(Activity) relies on it keeping the
        // first activity.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager componentManager() {
        // The lock is taken only while the cache is empty, and the second check inside stops two
        // threads from each building a manager.
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Override point for a different manager; componentManager invokes it at most once per
     * instance.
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
        // Null only before attach, when both the host context and the wrapper are missing; after
        // that the Hilt wrapper is returned.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    // need to override to allow hilt to build view model instances
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // separate from onAttach, so it can be called from another onAttach callbacks
    protected void inject() {
        if (!injected) {
            injected = true;
            // The component must implement IssueFragmentInjector and this must be an
            // IssueListFragment, otherwise these casts throw ClassCastException.
            IssueFragmentInjector injector = (IssueFragmentInjector) this.generatedComponent();
            injector.injectFragment((IssueListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper first, then injection; the null check and flag make the repeat in
        // onAttach(Activity) do nothing.
        initializeComponentContext();
        inject();
    }

    // inflater that uses the hilt context wrapper
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater gives inflated views a context that can reach the Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A non-null wrapper here means an earlier attach, and checkState throws unless it belongs
        // to this same activity.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
