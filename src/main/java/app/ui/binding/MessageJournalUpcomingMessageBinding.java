/*
 * Binds an upcoming-message row with an arrow, a counter, an icon, a subtitle and a title inside a
 * ConstraintLayout. bind requires all five children in that order, casting the root once after the
 * icon is found, and throws naming the first missing ID. Of the children, only counter, subTitle
 * and title are kept in fields. inflate creates the row detached, attaches it if asked, and passes
 * it to bind.
 */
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

public final class MessageJournalUpcomingMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView counter;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private MessageJournalUpcomingMessageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView arrow,
            @NonNull TextView counter,
            @NonNull ImageView icon,
            @NonNull ConstraintLayout root,
            @NonNull TextView subTitle,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.counter = counter;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public static MessageJournalUpcomingMessageBinding bind(@NonNull View view) {
        // Lookups start with the arrow; for example, a layout missing only sub_title fails after
        // arrow, counter and icon pass, with id set to R.id.sub_title.
        int id = R.id.arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
        if (arrow != null) {
            id = R.id.counter;
            TextView counter = (TextView) ViewBindings.findChildViewById(view, R.id.counter);
            if (counter != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    // The cast is reached only once the first three children are found.
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.sub_title;
                    TextView subTitle = (TextView) ViewBindings.findChildViewById(view, R.id.sub_title);
                    if (subTitle != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            // root fills both the rootView and root constructor parameters.
                            return new MessageJournalUpcomingMessageBinding(root, arrow, counter, icon, root, subTitle, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MessageJournalUpcomingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // parent supplies layout params for the inflated root, even though the root is not
        // attached here.
        View root = inflater.inflate(R.layout.message_journal_upcoming_message, parent, false);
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
