/*
 * Holds the survey activity's ActivityComponentManager, built on the first componentManager() call
 * behind a double-checked lock, and exposes its component through generatedComponent(). Unlike the
 * settings BaseActivity, it injects nothing itself and has no hook for swapping the manager.
 */
package com.ixretec.ixretec.ui.survey;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of SurveyActivity, in the form Hilt's plugin puts under an entry-point activity:
 * it builds the activity's component, which the survey fragments are injected from, and hands out
 * view models through Hilt's factory. SurveyActivity has no injected fields of its own.
 */
public abstract class Hilt_SurveyActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a thread that sees it non-null on the unlocked read also sees the manager fully
     * built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Built inline rather than through an overridable method, so subclasses cannot
                    // replace the manager.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
