/*
 * Base Activity that makes ServiceActivity injectable with Hilt. A callback registered in the
 * constructor calls inject() when the context becomes available. inject() casts the lazily built
 * component to ServiceActivityComponent and injects this instance once. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package com.ixretec.ixretec.ui.services;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseServiceActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

	/** The component manager for this Activity, created lazily. */
	private volatile ActivityComponentManager manager;

	/** Guards the lazy creation of the component manager. */
	private final Object lock = new Object();

	/**
	 * Set before injecting, so repeated inject() calls do nothing.
	 */
	private boolean injected = false;

	/**
	 * Package-private, so subclasses must live in this package. The listener is registered here so
	 * it exists before the context does.
	 */
	BaseServiceActivity() {
		super();
		registerInjectionCallback();
	}

	/** Injects this Activity as soon as its context becomes available. */
	private void registerInjectionCallback() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	public final ActivityComponentManager componentManager() {
		if (manager == null) {
			// Double-checked locking. The volatile read avoids locking once the manager exists,
			// and the locked recheck prevents a second one.
			synchronized (lock) {
				if (manager == null) {
					manager = createComponentManager();
				}
			}
		}
		return manager;
	}

	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// Requires this object to be a ServiceActivity; the explicit cast fails otherwise.
			injected = true;
			((ServiceActivityComponent) generatedComponent())
				.inject((ServiceActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
