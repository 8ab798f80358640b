package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding for a list item of the service list.
 */
public final class ServiceListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView name;

    private ServiceListItemBinding(@NonNull FrameLayout rootView,
            @NonNull ShapeableImageView image, @NonNull TextView name) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
    }

    /**
     * @inheritDoc
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Bind a view to a {@link app.ui.binding.ServiceListItemBinding} instance.
     *
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.ServiceListItemBinding} instance.
     */
    @NonNull
    public static ServiceListItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookups for image and then name decide which ID is reported when a view is absent.
        missingId:
        {
            id = R.id.image;
            // image must be a ShapeableImageView; a different view type with this ID causes a
            // ClassCastException rather than a null result.
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root.
            return new ServiceListItemBinding((FrameLayout) rootView, image, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate a new layout hierarchy and bind it to a {@link app.ui.binding.ServiceListItemBinding}
     * instance.
     *
     * @param inflater       The layout inflater to use.
     * @param parent         An optional parent to attach the new view to.
     * @param attachToParent Whether or not to attach the newly inflated hierarchy to the parent.
     * @return A {@link app.ui.binding.ServiceListItemBinding} instance.
     */
    @NonNull
    public static ServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent is allowed only when attachToParent is false, since attaching calls
        // addView on it.
        View rootView = inflater.inflate(R.layout.service_list_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
