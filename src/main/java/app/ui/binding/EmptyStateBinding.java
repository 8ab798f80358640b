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
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both text views are required by bind, but neither is kept, so callers can reach them only
     * through getRoot.
     */
    private EmptyStateBinding(@NonNull LinearLayout rootView,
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
     * Bind a view to a {@link app.ui.binding.EmptyStateBinding} instance.
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.EmptyStateBinding} instance.
     */
    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns a failed lookup into a break, and id then names the missing
        // view.
        missingId : {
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

            // The cast assumes the root of the layout is a LinearLayout.
            return new EmptyStateBinding((LinearLayout) rootView, emptyDescription, emptyTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
