/*
 * Wraps a layout whose root is a ConstraintLayout holding a back button, an image and a subtitle.
 * bind checks the three child ids in order and throws a NullPointerException naming the first one
 * it cannot find. Only the button and subtitle are kept as public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for a layout with a back button, a rocket image and a subtitle.
 */
public final class RocketSubtitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final TextView subtitle;

    /**
     * The rocket image is passed in because bind requires it, but no field keeps it.
     */
    private RocketSubtitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton backButton, @NonNull ImageView rocket,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.subtitle = subtitle;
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
     * Bind a view to a {@link app.ui.binding.RocketSubtitleBinding} instance.
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.RocketSubtitleBinding} instance.
     */
    @NonNull
    public static RocketSubtitleBinding bind(@NonNull View rootView) {
        // Keeps the id being checked, so the error below can name the missing view.
        int id;
        // A missing view breaks out of this block, skipping the constructor call. For example, if
        // subtitle is absent, id is R.id.subtitle on exit.
        missingId : {
            id = R.id.back_button;
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.rocket;
            ImageView rocket = ViewBindings.findChildViewById(rootView, id);
            if (rocket == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new RocketSubtitleBinding((ConstraintLayout) rootView, backButton, rocket,
                    subtitle);
        }
        // Resolves the numeric id to its full resource name for the message. A root that is not a
        // ConstraintLayout fails earlier, at the cast in the return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
