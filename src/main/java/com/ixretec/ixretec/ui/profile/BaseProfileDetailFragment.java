/*
 * Base Fragment that makes CompanyProfileFragment injectable with Hilt. On attach it wraps the
 * host context in a FragmentComponentManager context wrapper, then calls inject(). inject() casts
 * the lazily created component to DetailFragmentComponent and injects this instance once.
 * getContext() and onGetLayoutInflater() hand out that wrapper instead of the plain host context,
 * and the default ViewModel factory goes through Hilt's fragment factory.
 */
package com.ixretec.ixretec.ui.profile;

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

public abstract class BaseProfileDetailFragment extends Fragment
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
	BaseProfileDetailFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**
	 * Builds the wrapper only the first time. Later calls keep it, and onAttach(Activity) compares
	 * a new host against this wrapper.
	 */
	private void initializeComponentContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	public final FragmentComponentManager componentManager() {
		// Double-checked locking. The volatile field makes the unlocked read safe, and the inner
		// check stops a second manager from being created.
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
		// Returns null only while there is neither a host context nor a wrapper. Once a wrapper
		// exists it is returned, even after the fragment is detached.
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
			// Setting the flag first means whichever onAttach overload runs second finds the work
			// already done.
			injected = true;
              ((DetailFragmentComponent) generatedComponent()).inject((CompanyProfileFragment) UnsafeCasts.unsafeCast(this));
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
		// Views inflated through this inflater get the component wrapper as their context rather
		// than the bare host.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails with this message if a wrapper already points at a different Activity, so a
		// fragment instance cannot be moved to a new host.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! "
				+ "Hilt Fragments should not be retained.");

		initializeComponentContext();
		inject();
	}
}
