package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A view binding for a list item that allows to check items.
 */
public final class CheckableListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final ImageView image;

    /**
     * Every view found by bind is stored, so all lookups correspond to public fields.
     */
    private CheckableListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrow, @NonNull TextView categoryName,
            @NonNull MaterialCheckBox checkBox, @NonNull ImageView image) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.categoryName = categoryName;
        this.checkBox = checkBox;
        this.image = image;
    }

    /**
     * @inheritDoc
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Bind a view to a {@link app.ui.binding.CheckableListItemBinding} instance.
     *
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.CheckableListItemBinding} instance.
     */
    @NonNull
    public static CheckableListItemBinding bind(@NonNull View rootView) {
        int id;
        // The view with the first ID that cannot be found is the one named in the exception.
        missingId:
        {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.category_name;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.checkBox;
            // The checkbox must be a MaterialCheckBox. A plain CheckBox with this ID would fail
            // the assignment with a ClassCastException, not return null.
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new CheckableListItemBinding((ConstraintLayout) rootView, arrow, categoryName,
                    checkBox, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate a new layout hierarchy and bind it to a {@link app.ui.binding.CheckableListItemBinding}
     * instance.
     *
     * @param inflater       The layout inflater to use.
     * @param parent         An optional parent to attach the new view to.
     * @param attachToParent Whether or not to attach the newly inflated hierarchy to the parent.
     * @return A {@link app.ui.binding.CheckableListItemBinding} instance.
     */
    @NonNull
    public static CheckableListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching manually after inflating with false applies parent's layout params. A null
        // parent requires attachToParent to be false.
        View rootView = inflater.inflate(R.layout.checkable_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
