package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * A view binding for the header of the service list.
 */
public final class ServiceListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    private ServiceListHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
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
     * Bind a view to a {@link app.ui.binding.ServiceListHeaderBinding} instance.
     *
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.ServiceListHeaderBinding} instance.
     */
    @NonNull
    public static ServiceListHeaderBinding bind(@NonNull View rootView) {
        // With only one required view, the check is inline and needs no labeled block.
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name);
        if (nameText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires a LinearLayout root, otherwise a ClassCastException is thrown.
        return new ServiceListHeaderBinding((LinearLayout) rootView, nameText);
    }

    /**
     * Inflate a new layout hierarchy and bind it to a {@link app.ui.binding.ServiceListHeaderBinding} instance.
     *
     * @param inflater       The layout inflater to use.
     * @param parent         An optional parent to attach the new view to.
     * @param attachToParent Whether or not to attach the newly inflated hierarchy to the parent.
     * @return A {@link app.ui.binding.ServiceListHeaderBinding} instance.
     */
    @NonNull
    public static ServiceListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps parent's layout params without adding the
        // view; it is added separately below. A null parent combined with attachToParent true
        // throws at addView.
        View rootView = inflater.inflate(R.layout.service_list_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
