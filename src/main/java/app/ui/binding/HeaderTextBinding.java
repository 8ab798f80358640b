package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * A view binding for a simple h4 text header.
 */
public final class HeaderTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    /**
     * The layout is a single TextView, so text and rootView always refer to the same object.
     */
    private HeaderTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    /**
     * @inheritDoc
     */
    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Bind a view to a {@link app.ui.binding.HeaderTextBinding} instance.
     *
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.HeaderTextBinding} instance.
     */
    @NonNull
    public static HeaderTextBinding bind(@NonNull View rootView) {
        // Since there is no child lookup, the null check is the only validation. A root that is
        // not a TextView throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HeaderTextBinding((TextView) rootView, (TextView) rootView);
    }

    /**
     * Inflate a new layout hierarchy and bind it to a {@link app.ui.binding.HeaderTextBinding}
     * instance.
     *
     * @param inflater       The layout inflater to use.
     * @param parent         An optional parent to attach the new view to.
     * @param attachToParent Whether or not to attach the newly inflated hierarchy to the parent.
     * @return A {@link app.ui.binding.HeaderTextBinding} instance.
     */
    @NonNull
    public static HeaderTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps parent's layout params; attachToParent true with a null
        // parent throws at addView.
        View rootView = inflater.inflate(R.layout.header_4_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
