/*
 * Gives typed access to a channel row in form style: an indicator view, an image and a name label
 * under a ConstraintLayout root. inflate creates the row detached, optionally attaches it, and
 * delegates to bind. bind checks the three children in order and throws, naming the first missing
 * ID.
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

public final class ChannelItemFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class under R.id.active_line is accepted without a cast.
     */
    @NonNull
    public final View activeLine;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    private ChannelItemFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View activeLine,
            @NonNull ImageView image,
            @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.activeLine = activeLine;
        this.image = image;
        this.name = name;
    }

    @NonNull
    public static ChannelItemFormBinding bind(@NonNull View view) {
        // Children are checked in the order active_line, image, name, and the first null ends the
        // search.
        int id = R.id.active_line;
        View activeLine = ViewBindings.findChildViewById(view, R.id.active_line);
        if (activeLine != null) {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (image != null) {
                id = R.id.name;
                TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                if (name != null) {
                    return new ChannelItemFormBinding((ConstraintLayout) view, activeLine, image, name);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ChannelItemFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent lets the inflater use its layout params, while false keeps the row
        // detached and leaves attaching to the branch below.
        View root = inflater.inflate(R.layout.channel_item_form, parent, false);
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
