/*
 * Gives a dialog typed access to its title, its description and a RecyclerView, all children of a
 * ConstraintLayout root. bind looks them up in the order description, recycler_view, title, and
 * throws naming the first absent one. inflate creates the layout detached, attaches it only when
 * asked, then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

public final class DialogTurnoverAuthorizedUsersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    /**
     * Exposed as is; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private DialogTurnoverAuthorizedUsersBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView description,
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.description = description;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static DialogTurnoverAuthorizedUsersBinding bind(@NonNull View view) {
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (description != null) {
            // The cast runs only after description is found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // root is passed twice, once as rootView and once for the root parameter.
                    return new DialogTurnoverAuthorizedUsersBinding(root, description, root, recyclerView, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogTurnoverAuthorizedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The dialog_turnover_authorized_users layout is inflated unattached, so the returned view
        // is its own root.
        View root = inflater.inflate(R.layout.dialog_turnover_authorized_users, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
