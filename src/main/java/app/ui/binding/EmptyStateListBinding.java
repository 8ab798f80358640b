package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * A view binding for an empty state layout with a title and a description.
 */
public final class EmptyStateListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both text views are checked by bind but discarded, so only the root is reachable from this
     * binding.
     */
    private EmptyStateListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView emptyDescription, @NonNull TextView emptyTitle) {
        this.rootView = rootView;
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
     * Bind a view to a {@link app.ui.binding.EmptyStateListBinding} instance.
     *
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.EmptyStateListBinding} instance.
     */
    @NonNull
    public static EmptyStateListBinding bind(@NonNull View rootView) {
        int id;
        // If empty_description is missing, it is reported before empty_title is ever looked up.
        missingId:
        {
            id = R.id.empty_description;
            TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
            if (emptyDescription == null) {
                break missingId;
            }

            id = R.id.empty_title;
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new EmptyStateListBinding((LinearLayout) rootView, emptyDescription,
                    emptyTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
