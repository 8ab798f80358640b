/*
 * Fills an IssueActivity's fields from its Hilt component once, by registering in the constructor
 * a listener that calls inject when the activity's context becomes available.
 */
package com.ixretec.ixretec.ui.issuereporting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixretec.ixretec.ui.messages.MessageActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Same extension of {@link MessageActivity} for the {@link IssueActivity}
 */
public abstract class BaseIssueActivity extends MessageActivity {

    /**
     * Set before the injector call, so later inject calls from any path do nothing.
     */
    private boolean injected = false;

    BaseIssueActivity() {
        // Registered in the constructor so it is in place before the context becomes available.
        initializeSavedStateListener();
    }

    private void initializeSavedStateListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            // This instance must be a GeneratedComponentManager whose component implements
            // IssueActivityInjector, and an IssueActivity, or these casts throw
            // ClassCastException.
            IssueActivityInjector injector = (IssueActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectActivity((IssueActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
