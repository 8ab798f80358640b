/*
 * Gives a fragment its fields from a Hilt component by building one FragmentComponentManager
 * lazily and wrapping the fragment's context and layout inflater so lookups reach that component.
 * It also hands view model creation to Hilt's fragment factory. Both onAttach overloads build the
 * context wrapper and then call inject, which casts the component to ReportFragmentInjector to
 * fill an IssueReportingFragment. The cached wrapper and the injected flag are shared by both
 * callbacks, so running both neither rebuilds the wrapper nor injects twice.
 */
package com.ixretec.ixretec.ui.issuereporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile and written only under lock, so the unlocked first check in componentManager never
     * sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    // used to re-create inflater with hilt component
    private ContextWrapper componentContext;
    private final Object lock = new Object();
    /**
     * Set before the injector call, so a second onAttach callback skips injection.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseHiltFragment() {
    }

    // we need to initialize the context wrapper in case it wasn't initialized before
    private void initializeComponentContext() {
        // Built once from the host context; later calls keep the first wrapper, and
        // onAttach(Activity) compares it with the new activity.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking takes the lock only while no manager exists, and the inner check
        // stops two threads from each creating one.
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
     * Subclasses may override this; componentManager calls it at most once per instance.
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
        // Before attach, both contexts are null and null is returned; otherwise callers get the
        // Hilt wrapper instead of the bare host context.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    // need to override to allow hilt to build view model instances
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's usual factory is passed in as the delegate for Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // separate from onAttach, so it can be called from another onAttach callbacks
    protected void inject() {
        // With this flag, calls from both onAttach overloads inject only once.
        if (!injected) {
            injected = true;
            // The concrete subclass must be an IssueReportingFragment whose component implements
            // ReportFragmentInjector, or these casts throw.
            ReportFragmentInjector injector = (ReportFragmentInjector) this.generatedComponent();
            injector.injectReportFragment((IssueReportingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper before injecting; onAttach(Activity) repeats both steps, and the null
        // check and flag make the repeat do nothing.
        initializeComponentContext();
        inject();
    }

    // inflater that uses the hilt context wrapper
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater itself, so views inflated for this fragment get a context that
        // carries the Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before the wrapper may be built: a non-null value means an earlier attach, and its
        // activity must be this one or checkState throws with the message below.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
