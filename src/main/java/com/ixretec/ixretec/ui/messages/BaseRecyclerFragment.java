/*
 * Runs a swipe-to-refresh list screen: onCreate builds the adapter once, onCreateView and
 * onDestroyView own the binding, and onViewCreated wires the recycler, its layout manager and the
 * refresh listener to that adapter. Emissions given to resourceObserver update the list, the
 * spinner and the error or success hook. On attach the component context wrapper is built before
 * injection. getContext, onGetLayoutInflater and the view-model factory all go through Hilt's
 * wrappers.
 */
package com.ixretec.ixretec.ui.messages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.snackbar.Snackbar;
import com.ixretec.ixretec.mvp.Resource;

import java.util.List;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the message timeline: a swipe-to-refresh list of T shown by adapter A in a layout bound
 * by B. Each Resource emission given to {@link #resourceObserver} hands its data to
 * {@link #onDataLoaded}, drives the refresh indicator and calls onSuccess or onError. As Hilt's
 * generated base would, it injects {@link MessageListFragment} (through
 * {@link MessageListFragmentInjector}) when attached.
 */
public abstract class BaseRecyclerFragment<T, A extends RecyclerView.Adapter<?>, B extends ViewBinding>
        extends Fragment implements SwipeRefreshLayout.OnRefreshListener, GeneratedComponentManagerHolder {

    /**
     * Null outside the view lifecycle: set in onCreateView and cleared in onDestroyView, so the
     * fragment does not keep the destroyed view tree.
     */
    @Nullable
    private B binding;

    /**
     * Created in onCreate, so it outlives view recreation and is reattached to each new view.
     */
    protected A adapter;

    /**
     * One Observer instance for the fragment's lifetime; every emission it receives goes to
     * handleResource.
     */
    protected final Observer<Resource<List<T>>> resourceObserver = this::handleResource;

    private ContextWrapper contextWrapper;

    /**
     * Volatile so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads so the injector runs once per instance.
     */
    private boolean injected = false;

    protected BaseRecyclerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public abstract RecyclerView getRecyclerView();

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    protected abstract B createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent);

    protected abstract A createAdapter();

    protected abstract void onDataLoaded(@NonNull List<T> data);

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    @NonNull
    protected B getBinding() {
        if (binding == null) {
            throw new IllegalStateException("The view of this fragment is not created.");
        }
        return binding;
    }

    @Nullable
    protected B getBindingOrNull() {
        return binding;
    }

    private void handleResource(@Nullable Resource<List<T>> resource) {
        // Data goes to onDataLoaded whatever the status, so cached data sent with LOADING or ERROR
        // still updates the list.
        if (resource != null && resource.data != null) {
            onDataLoaded(resource.data);
        }
        // The spinner shows only for LOADING, and a LOADING emission reaches neither hook below; a
        // null resource hides the spinner and returns without calling onError or onSuccess.
        getSwipeRefreshLayout().setRefreshing(resource != null && resource.status == Resource.Status.LOADING);
        if (resource == null) {
            return;
        }
        if (resource.status == Resource.Status.ERROR) {
            onError(resource);
        } else if (resource.status == Resource.Status.SUCCESS) {
            onSuccess(resource);
        }
    }

    public void onSuccess(@Nullable Resource<?> resource) {
    }

    public void onError(@Nullable Resource<?> resource) {
        showErrorSnackbar(resource);
    }

    /**
     * Server errors get their own text, every other error the network one; retry calls onRefresh.
     */
    public void showErrorSnackbar(@NonNull Resource<?> resource) {
        // Example: an error of SERVER_ERROR type gives snackbar_server_error; a null error or any
        // other type gives error_network.
        int message = resource.error != null && resource.error.getErrorType() == Resource.ErrorType.SERVER_ERROR
                ? R.string.snackbar_server_error : R.string.error_network;
        // The retry action runs onRefresh, the same path a swipe takes.
        Snackbar.make(getRecyclerView(), message, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, view -> onRefresh())
                .show();
    }

    public void showSnackbar(@StringRes int stringId) {
        Snackbar.make(getRecyclerView(), stringId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = createAdapter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set on every new view, since each view recreation brings a fresh recycler view; the
        // adapter from onCreate is reattached with its items.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getRecyclerView().setAdapter(adapter);
        getSwipeRefreshLayout().setOnRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Built from the host context once; later calls keep the first wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each building a
            // manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach both are null, so null is returned; once built, the wrapper
        // keeps being returned even after detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The unchecked cast requires this instance to be a MessageListFragment; the flag is set
        // first, so a repeated attach skips the injector.
        if (!injected) {
            injected = true;
            ((MessageListFragmentInjector) generatedComponent())
                    .inject((MessageListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // When the host is an activity, super.onAttach(context) calls onAttach(Activity), so the
        // wrapper and injection usually happen there and the two calls below find them done.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Views inflated through this inflater get a context wrapped with this fragment, so they
        // can find its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // On the first attach the wrapper is null and the check passes; a later attach must come
        // from the same activity the wrapper was built on.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
