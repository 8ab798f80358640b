package app.targeting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class that wraps the fragment's context and injects its members on attach.
 */
public abstract class Hilt_RecipientsFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Context wrapped by the component manager; created lazily.
     */
    private ContextWrapper baseContext;
    /**
     * Ensures members are injected only once.
     */
    private boolean injected = false;
    /**
     * Guards lazy creation of the component manager.
     */
    private final Object componentLock = new Object();
    /**
     * Written once under componentLock; volatile so the unlocked first check in componentManager()
     * sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Builds the wrapper at most once; later calls keep the first wrapper even if the host context
     * changes.
     */
    private void initializeComponentContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: after creation no lock is taken, and the locked check stops two
        // threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager; subclasses may override it.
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
        // Before attach there is neither a host context nor a wrapper, so null is returned. The
        // wrapper is never cleared, so it is still returned after detach.
        if (super.getContext() == null && baseContext == null) {
            return null;
        }
        initializeComponentContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed along as the default.
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this; the flag limits injection to the first call.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting, so an injection that throws is not retried on a later attach.
            injected = true;
            TargetingDialogInjector fragmentInjector
                = (TargetingDialogInjector) generatedComponent();
            // The component must implement TargetingDialogInjector, or the cast throws
            // ClassCastException.
            fragmentInjector.injectFragment((RecipientsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a fresh wrapper on each call, unlike getContext(), which reuses one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Assert that new Activity context is derived from this fragment's Hilt context.
    // Hilt Fragments should never be retained, but if they are (not recommended), this assert should fail.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on first attach or on reattach to the same activity; false only when the cached
        // wrapper belongs to another activity.
        dagger.hilt.internal.Preconditions.checkState(
            baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");

        initializeComponentContext();
        inject();
    }
}
