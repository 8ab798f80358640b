/*
 * Binds a pinned message block: content, an icon, a poster line and a title under a
 * ConstraintLayout. bind requires content, icon, posted_by and title in that order, and throws a
 * NullPointerException naming the first missing one. The root layout itself is exposed both
 * through getRoot and through the container field. inflate creates the block detached, attaches it
 * when asked, and binds it.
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

public final class MessageJournalPinnedMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    /**
     * Not a child: bind sets this to the root view, so container and getRoot return the same
     * object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView postedBy;

    @NonNull
    public final TextView title;

    private MessageJournalPinnedMessageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView content,
            @NonNull ImageView icon,
            @NonNull ConstraintLayout container,
            @NonNull TextView postedBy,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.content = content;
        this.container = container;
        this.postedBy = postedBy;
        this.title = title;
    }

    @NonNull
    public static MessageJournalPinnedMessageBinding bind(@NonNull View view) {
        int id = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(view, R.id.content);
        if (content != null) {
            id = R.id.icon;
            // The icon is part of the required chain; without R.id.icon, bind throws with that
            // name.
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                // The root is cast only after the icon is found, so a missing content or icon is
                // reported before a wrong root type is.
                ConstraintLayout container = (ConstraintLayout) view;
                id = R.id.posted_by;
                TextView postedBy = (TextView) ViewBindings.findChildViewById(view, R.id.posted_by);
                if (postedBy != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        // container is passed for both the root and container parameters.
                        return new MessageJournalPinnedMessageBinding(container, content, icon, container, postedBy, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MessageJournalPinnedMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated unattached, so bind receives the block's own root and can cast it to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.message_journal_pinned_message, parent, false);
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
