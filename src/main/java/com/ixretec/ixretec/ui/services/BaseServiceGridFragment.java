/*
 * Base list Fragment that makes ServicesFragment injectable with Hilt, on top of
 * BaseResourceListFragment. On attach it builds a FragmentComponentManager context wrapper from
 * the host context, then calls inject(). inject() casts the lazily created component to
 * ServiceGridFragmentComponent and injects this instance once. getContext() and
 * onGetLayoutInflater() return that wrapper instead of the raw host, and ViewModels use Hilt's
 * fragment factory.
 */
package com.ixretec.ixretec.ui.services;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.ui.common.BaseResourceListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseServiceGridFragment<Adapter extends RecyclerView.Adapter<?>, V extends androidx.viewbinding.ViewBinding, DataType> extends BaseResourceListFragment<Adapter, V, DataType>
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
	BaseServiceGridFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initializeComponentContext() {
		// Only the first call builds the wrapper. onAttach(Activity) compares a new host against
		// this kept wrapper.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	public final FragmentComponentManager componentManager() {
		// Double-checked locking. The volatile field makes the unlocked check safe, and the inner
		// check stops a duplicate manager.
		if (manager == null) {
			synchronized (lock) {
				if (manager == null) {
					manager = createComponentManager();
				}
			}
		}
		return manager;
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
		// Null only while neither a host context nor a wrapper exists. Once built, the wrapper is
		// returned even after detach.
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

	/** Injects the fragment once. */
	protected void inject() {
		if (!injected) {
			// The flag is set first, so the onAttach overload that runs second skips injection.
			injected = true;
              ((ServiceGridFragmentComponent) generatedComponent()).inject((ServicesFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
		// Views inflated for this fragment receive the component wrapper as their context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails with this message if a kept wrapper belongs to a different Activity than the one
		// now attaching.
		dagger.hilt.internal.Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! "
				+ "Hilt Fragments should not be retained.");

		initializeComponentContext();
		inject();
	}
}
