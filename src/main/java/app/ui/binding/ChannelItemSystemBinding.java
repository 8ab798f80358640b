/*
 * Binds the system channel row, a MaterialCardView holding an active line, a counter badge, an
 * icon, an image and a name. bind requires all five children and checks them in that order,
 * throwing a NullPointerException with the resource name of the first absent one. inflate produces
 * a detached card, attaches it to parent on request, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.card.MaterialCardView;

public final class ChannelItemSystemBinding implements ViewBinding {
    /**
     * The root is a MaterialCardView here, so getRoot returns that type and bind casts the passed
     * view to it.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final View activeLine;

    @NonNull
    public final TextView counterBadge;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private ChannelItemSystemBinding(
            @NonNull MaterialCardView rootView,
            @NonNull View activeLine,
            @NonNull TextView counterBadge,
            @NonNull ImageView icon,
            @NonNull ImageView image,
            @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.activeLine = activeLine;
        this.counterBadge = counterBadge;
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    public static ChannelItemSystemBinding bind(@NonNull View view) {
        int id = R.id.active_line;
        View activeLine = ViewBindings.findChildViewById(view, R.id.active_line);
        if (activeLine != null) {
            id = R.id.counter_badge;
            TextView counterBadge = (TextView) ViewBindings.findChildViewById(view, R.id.counter_badge);
            if (counterBadge != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    // The image lookup is part of the required chain: a layout without R.id.image
                    // fails here, and id names it in the exception.
                    id = R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                    if (image != null) {
                        id = R.id.name;
                        TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                        if (name != null) {
                            // Reached only when all five lookups succeed; any null falls through
                            // the nested ifs to the throw.
                            return new ChannelItemSystemBinding((MaterialCardView) view, activeLine, counterBadge, icon, image, name);
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ChannelItemSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.channel_item_system, parent, false);
        // With a null parent this branch would throw on addView, so attachToRoot true requires a
        // real parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
