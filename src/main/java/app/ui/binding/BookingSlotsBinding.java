/*
 * Binds the booking slots layout: a book button plus three slot children, each wrapped in a nested
 * SimpleTextBinding. bind is the only entry point here. It walks the children in order, wraps each
 * slot as soon as it is found, and throws a NullPointerException naming the first required ID that
 * is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

public final class BookingSlotsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button bookButton;

    /**
     * Each slot field wraps the view found under its own ID, so that slot's inner views are
     * reached through the nested binding.
     */
    @NonNull
    public final SimpleTextBinding slot1;

    @NonNull
    public final SimpleTextBinding slot2;

    @NonNull
    public final SimpleTextBinding slot3;

    private BookingSlotsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button bookButton,
            @NonNull ConstraintLayout root,
            @NonNull SimpleTextBinding slot1,
            @NonNull SimpleTextBinding slot2,
            @NonNull SimpleTextBinding slot3
    ) {
        this.rootView = rootView;
        this.bookButton = bookButton;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
    }

    @NonNull
    public static BookingSlotsBinding bind(@NonNull View view) {
        int id = R.id.book_button;
        Button bookButton = (Button) ViewBindings.findChildViewById(view, R.id.book_button);
        if (bookButton != null) {
            // The root is cast once here and reused for both the rootView field and the
            // constructor's separate root parameter.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.slot1;
            View slot1 = ViewBindings.findChildViewById(view, R.id.slot1);
            if (slot1 != null) {
                // The nested binding is built right after its view is found, before the next slot
                // is searched.
                SimpleTextBinding slot1Binding = SimpleTextBinding.bind(slot1);
                id = R.id.slot2;
                View slot2 = ViewBindings.findChildViewById(view, R.id.slot2);
                if (slot2 != null) {
                    SimpleTextBinding slot2Binding = SimpleTextBinding.bind(slot2);
                    id = R.id.slot3;
                    View slot3 = ViewBindings.findChildViewById(view, R.id.slot3);
                    if (slot3 != null) {
                        SimpleTextBinding slot3Binding = SimpleTextBinding.bind(slot3);
                        return new BookingSlotsBinding(root, bookButton, root, slot1Binding, slot2Binding, slot3Binding);
                    }
                }
            }
        }
        // For example, if slot2 is absent, id holds R.id.slot2 at this point, and the message ends
        // with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
