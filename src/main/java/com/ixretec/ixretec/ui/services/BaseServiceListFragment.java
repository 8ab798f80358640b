/*
 * Base list Fragment that makes CustomServiceFragment injectable with Hilt, on top of
 * BaseResourceListFragment. Attaching builds a FragmentComponentManager wrapper around the host
 * context and then calls inject(). inject() casts the lazily created component to
 * CustomServiceFragmentComponent and injects this instance once. getContext() and the layout
 * inflater return that wrapper, and the default ViewModel factory is routed through Hilt's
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

public abstract class BaseServiceListFragment<Adapter extends RecyclerView.Adapter<?>, V extends androidx.viewbinding.ViewBinding, DataType> extends BaseResourceListFragment<Adapter, V, DataType>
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
	BaseServiceListFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initializeComponentContext() {
		// Creates the wrapper once and reuses it on every later call, so each attach path can call
		// this freely.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	public final FragmentComponentManager componentManager() {
		// Double-checked locking. The volatile field makes the fast unlocked read safe, and the
		// locked recheck prevents building two managers.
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
		// Returns null only before any attach. After the wrapper exists it is returned even when
		// super.getContext() is null.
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
			// Marking before injecting makes the second onAttach overload a no-op.
			injected = true;
              ((CustomServiceFragmentComponent) generatedComponent()).inject((CustomServiceFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
		// Gives views inflated for this fragment the component wrapper as their context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Throws with this message if the fragment was already attached with a wrapper for a
		// different Activity.
		dagger.hilt.internal.Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! "
				+ "Hilt Fragments should not be retained.");

		initializeComponentContext();
		inject();
	}
}
