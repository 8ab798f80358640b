package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * A view binding for a checkable contact list item.
 */
public final class CheckableContactViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageViewContact;

    @NonNull
    public final TextView textViewBranche;

    @NonNull
    public final TextView textViewName;

    /**
     * linearLayout1 and textWrapper are only checked for presence by bind and are not kept as
     * fields.
     */
    private CheckableContactViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull ImageView imageViewContact, @NonNull LinearLayout linearLayout1,
            @NonNull TextView textViewBranche, @NonNull TextView textViewName,
            @NonNull RelativeLayout textWrapper) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.imageViewContact = imageViewContact;
        this.textViewBranche = textViewBranche;
        this.textViewName = textViewName;
    }

    /**
     * @inheritDoc
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Bind a view to a {@link app.ui.binding.CheckableContactViewBinding} instance.
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.CheckableContactViewBinding} instance.
     */
    @NonNull
    public static CheckableContactViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when a break leaves the block, id names the
        // first view that was missing.
        missingId : {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.imageViewContact;
            ImageView imageViewContact = ViewBindings.findChildViewById(rootView, id);

            if (imageViewContact == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.textViewBranche;
            TextView textViewBranche = ViewBindings.findChildViewById(rootView, id);
            if (textViewBranche == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.textWrapper;
            RelativeLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
            if (textWrapper == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root fails here with a
            // ClassCastException, not the missing-view error.
            return new CheckableContactViewBinding((LinearLayout) rootView, checkBox, imageViewContact,
                    linearLayout1, textViewBranche, textViewName, textWrapper);
        }
        // This line is reached only through a break, so id always holds an ID whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate a new layout hierarchy and bind it to a {@link app.ui.binding.CheckableContactViewBinding} instance.
     * @param inflater The layout inflater to use.
     * @param parent An optional parent to attach the new view to.
     * @param attachToParent Whether or not to attach the newly inflated hierarchy to the parent.
     * @return A {@link app.ui.binding.CheckableContactViewBinding} instance.
     */
    @NonNull
    public static CheckableContactViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false so that parent still provides layout
        // params; it is added by hand only when asked. If attachToParent is true, parent must not
        // be null.
        View rootView = inflater.inflate(R.layout.checkable_contact_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
