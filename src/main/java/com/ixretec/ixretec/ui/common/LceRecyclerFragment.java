/*
 * Shows a list in a RecyclerView under a SwipeRefreshLayout and updates it from Resource values.
 * The adapter is built once in onCreate. Each onViewCreated binds the views, attaches that adapter
 * to the new RecyclerView and takes the view model from the activity's ViewModelProvider.
 * Subclasses observe their data with the observer from createResourceObserver, which passes every
 * Resource to handleResource. That method hands any data to onDataLoaded, sets the refresh spinner
 * and then calls the hook for the status.
 */
package com.ixretec.ixretec.ui.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.contacts.BaseContentAdapter;

import com.ixretec.ixretec.mvp.Resource;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.snackbar.Snackbar;

public abstract class LceRecyclerFragment<Adapter extends RecyclerView.Adapter, VM extends ViewModel, DataType> extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Scoped to the hosting activity, so fragments of one activity that ask for the same class
     * share a single instance; null until onViewCreated runs.
     */
    protected VM viewModel;

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    protected Unbinder unbinder;
    protected Adapter adapter;
    /**
     * Data is handled before status, so a LOADING resource that already carries data is shown at
     * once. For LOADING with data, onDataLoaded runs, the adapter refreshes, the spinner turns on
     * and onLoading runs. Null data leaves the list untouched.
     */
    private void handleResource(Resource<DataType> resource) {
        if (resource.data != null) {
            onDataLoaded(resource.data);
            // BaseContentAdapters signal their own changes; every other adapter is refreshed in full.
            if (!(adapter instanceof BaseContentAdapter)) {
                adapter.notifyDataSetChanged();
            }
        }
        if (resource.status == Resource.Status.LOADING) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (resource.status == Resource.Status.ERROR)  onError(resource);
        if (resource.status == Resource.Status.SUCCESS) onSuccess(resource);
        if (resource.status == Resource.Status.LOADING) onLoading(resource);
    }

    protected Observer<Resource<DataType>> createResourceObserver() {
        return this::handleResource;
    }

    protected void onError(Resource<DataType> resource) {
        showError(resource);
    }
    protected void onLoading(Resource<DataType> resource) {}
    protected void onSuccess(Resource<DataType> resource) {}

    /**
     * SERVER_ERROR picks the server message and every other error type falls back to the network
     * message; the retry action calls onRefresh, which subclasses supply.
     */
    public void showError(Resource resource) {
        int errorMessage;
        switch (resource.error.getErrorType()) {
            case SERVER_ERROR:
                errorMessage = R.string.snackbar_server_error;
                break;
            default:
                errorMessage = R.string.error_network;
        }
        Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRefresh();
                    }
                })
                .setAnchorView(getActivity().findViewById(R.id.navigation_tabs))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view so the same adapter and its items outlive view
        // recreation.
        adapter = createAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields must not be used until the next onViewCreated binds
        // them again.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against this fragment's view, so the recycler and swipe layout ids are looked up
        // only in this fragment's own hierarchy.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Unchecked cast: getViewModelClass must return VM's class, or the mismatch only shows up
        // later where viewModel is used as VM.
        viewModel = (VM) new ViewModelProvider(requireActivity()).get(getViewModelClass());
    }

    protected abstract Class getViewModelClass();
    protected abstract Adapter createAdapter();
    protected abstract void onDataLoaded(DataType data);
}
