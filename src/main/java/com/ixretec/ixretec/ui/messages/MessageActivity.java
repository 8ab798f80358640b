/*
 * Adds the message and reply-box fragments for the intent's message id on a fresh start, and lets
 * the notification helper act on the launching intent on every start. The constructor registers a
 * context-available listener, so inject runs inside super.onCreate. That is before setContentView
 * and before onStart reads notificationHandler. The component manager is built lazily behind a
 * double-checked lock, and view models default to Hilt's activity factory.
 */
package com.ixretec.ixretec.ui.messages;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.notifications.NotificationHelper;

import javax.inject.Inject;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Shows one message or issue, the one of the "msgId" extra: the MessageFragment (the message and
 * its replies) with the ReplyBoxFragment under it. The "origin" extra (a MessageFragment.Origin)
 * goes to the message screen for its analytics; a push notification's "notificationId" is
 * dismissed on start. It builds the Hilt component its fragments need, and injects itself once
 * its context is available; IssueActivity replaces {@link #inject()} through BaseIssueActivity.
 */
public class MessageActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Filled by inject before the rest of onCreate runs; onStart uses it.
     */
    @Inject
    public NotificationHelper notificationHandler;

    /**
     * Volatile so the double-checked lock publishes a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes the injector run at most once per instance, even if a subclass calls inject again.
     */
    private boolean injected = false;

    public MessageActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores both fragments.
        if (savedInstanceState == null) {
            // A missing extra gives a null id, which both fragments receive unchanged.
            String msgId = getIntent().getStringExtra("msgId");
            // A missing origin gives null, which becomes Origin.UNDEFINED; an extra of another
            // Serializable type makes this cast throw.
            MessageFragment.Origin origin = (MessageFragment.Origin) getIntent().getSerializableExtra("origin");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_content, MessageFragment.newInstance(msgId,
                            origin == null ? MessageFragment.Origin.UNDEFINED : origin))
                    .add(R.id.reply_box, ReplyBoxFragment.create(msgId))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getIntent keeps the launching intent, so this sees the same extras on every start,
        // including returns to the activity.
        notificationHandler.handleIntent(getIntent());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back, and true tells the framework the navigation was handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs; the unchecked cast requires the component
            // to implement MessageActivityInjector.
            injected = true;
            ((MessageActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.<MessageActivity>unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
