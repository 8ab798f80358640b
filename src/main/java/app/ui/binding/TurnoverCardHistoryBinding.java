package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds a history entry card: an expired label, a field icon, name and value, a ConstraintLayout
 * Group, and a status bar image inside a MaterialCardView. bind requires the six children in that
 * order, casting the root to the card type only after the group is found. It throws a
 * NullPointerException naming the first missing ID. inflate creates the card detached, attaches it
 * when asked, and binds it.
 */
public final class TurnoverCardHistoryBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView expiredText;

    @NonNull
    public final ImageView fieldIcon;

    @NonNull
    public final TextView fieldName;

    @NonNull
    public final TextView fieldValue;

    /**
     * A constraint Group: setting its visibility applies to every view it references.
     */
    @NonNull
    public final Group filledInGroup;

    /**
     * Bound from R.id.status_bar and typed as an ImageView.
     */
    @NonNull
    public final ImageView statusBar;

    private TurnoverCardHistoryBinding(
            @NonNull MaterialCardView rootView,
            @NonNull TextView expiredText,
            @NonNull ImageView fieldIcon,
            @NonNull TextView fieldName,
            @NonNull TextView fieldValue,
            @NonNull Group filledInGroup,
            @NonNull MaterialCardView card,
            @NonNull ImageView statusBar
    ) {
        this.rootView = rootView;
        this.expiredText = expiredText;
        this.fieldIcon = fieldIcon;
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
        this.filledInGroup = filledInGroup;
        this.statusBar = statusBar;
    }

    @NonNull
    public static TurnoverCardHistoryBinding bind(@NonNull View view) {
        int id = R.id.expired_text;
        TextView expiredText = (TextView) ViewBindings.findChildViewById(view, R.id.expired_text);
        if (expiredText != null) {
            id = R.id.field_icon;
            ImageView fieldIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.field_icon);
            if (fieldIcon != null) {
                id = R.id.field_name;
                TextView fieldName = (TextView) ViewBindings.findChildViewById(view, R.id.field_name);
                if (fieldName != null) {
                    id = R.id.field_value;
                    TextView fieldValue = (TextView) ViewBindings.findChildViewById(view, R.id.field_value);
                    if (fieldValue != null) {
                        id = R.id.filled_in_group;
                        // Group is itself a View, so findChildViewById finds it like any other
                        // child.
                        Group filledInGroup = (Group) ViewBindings.findChildViewById(view, R.id.filled_in_group);
                        if (filledInGroup != null) {
                            // card is the root cast to MaterialCardView; it is used for both the
                            // root and card constructor arguments.
                            MaterialCardView card = (MaterialCardView) view;
                            id = R.id.status_bar;
                            ImageView statusBar = (ImageView) ViewBindings.findChildViewById(view, R.id.status_bar);
                            if (statusBar != null) {
                                return new TurnoverCardHistoryBinding(card, expiredText, fieldIcon, fieldName, fieldValue, filledInGroup, card, statusBar);
                            }
                        }
                    }
                }
            }
        }
        // Example: a card lacking field_value throws with R.id.field_value, since expired_text,
        // field_icon and field_name passed first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TurnoverCardHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The root is inflated unattached; parent is only touched again if attachToRoot is true.
        View root = inflater.inflate(R.layout.turnover_card_history, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the card that bind received, not a separate child.
        return rootView;
    }
}
