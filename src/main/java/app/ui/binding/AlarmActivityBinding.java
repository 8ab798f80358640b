package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * A view binding for the alarm activity.
 */
public final class AlarmActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding2 appBar;

    /**
     * appBar is a nested binding for the included toolbar, not a plain view.
     */
    private AlarmActivityBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding2 appBar) {
        this.rootView = rootView;
        this.appBar = appBar;
    }

    /**
     * @inheritDoc
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Bind a view to a {@link app.ui.binding.AlarmActivityBinding} instance.
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.AlarmActivityBinding} instance.
     */
    @NonNull
    public static AlarmActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appbar;
            // The include is looked up as a plain View and then bound on its own, so a missing
            // appbar is reported here under this layout's ID.
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // Any required view missing inside the toolbar is reported by ToolbarBinding2.bind,
            // not by this method.
            ToolbarBinding2 binding_appbar = ToolbarBinding2.bind(appbar);

            // The cast requires a LinearLayout root.
            return new AlarmActivityBinding((LinearLayout) rootView, binding_appbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate a new layout and bind it to a {@link app.ui.binding.AlarmActivityBinding} instance.
     * @param inflater The layout inflater to use.
     * @return A {@link app.ui.binding.AlarmActivityBinding} instance.
     */
    @NonNull
    public static AlarmActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent and without attaching, so parent layout params
        // are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout hierarchy and bind it to a {@link app.ui.binding.AlarmActivityBinding} instance.
     * @param inflater The layout inflater to use.
     * @param parent An optional parent to attach the new view to.
     * @param attachToParent Whether or not to attach the newly inflated hierarchy to the parent.
     * @return A {@link app.ui.binding.AlarmActivityBinding} instance.
     */
    @NonNull
    public static AlarmActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent.
        View rootView = inflater.inflate(R.layout.activity_alarm, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
