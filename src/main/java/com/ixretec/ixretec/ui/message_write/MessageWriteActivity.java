/*
 * Picks and adds the single content fragment on a first creation only. It also lazily builds the
 * ActivityComponentManager, whose component Hilt fragments reach through
 * GeneratedComponentManagerHolder. Up navigation is routed to the back dispatcher.
 */
package com.ixretec.ixretec.ui.message_write;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.api.model.MsgTypeEnum;

import app.peldarel.PeldaRelFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The message composer. With the "MsgType" extra ISSUEV2 it reports an issue (PeldaRelFragment);
 * otherwise it writes a message (MessageWriteFragment2), which gets the intent's action, type and
 * extras as its arguments ("action", "type", "extras"): a "channel" extra preselects the channel,
 * and text or files shared to the app prefill the message. The result (RESULT_OK with the
 * "channel" of the sent message) is set by the fragment. It builds the Hilt component its
 * fragments need.
 */
public class MessageWriteActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the double-checked lock in componentManager() publishes a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_write);
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Fragment fragment;
            // Enum constants keep their identity through serialization, so == works; a missing
            // extra is null and leads to writing a message.
            if (intent.getSerializableExtra("MsgType") == MsgTypeEnum.ISSUEV2) {
                fragment = PeldaRelFragment.Companion.newInstance();
            } else {
                Bundle arguments = new Bundle();
                arguments.putString("action", intent.getAction());
                arguments.putString("type", intent.getType());
                // getExtras() may be null; the fragment then gets a null "extras" bundle.
                arguments.putBundle("extras", intent.getExtras());
                fragment = MessageWriteFragment2.Companion.newInstance(arguments);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_write_content, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly as back, going through any registered back callbacks; returning true
        // marks it as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Created at most once; later calls return the same manager.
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

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so view models come from the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
