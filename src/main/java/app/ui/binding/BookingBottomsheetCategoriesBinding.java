/*
 * Holds direct references to the views of the categories bottom sheet, so callers reach the apply
 * button and category list without repeated lookups. inflate builds the layout detached,
 * optionally adds it to parent, then hands the root to bind. bind looks up each required child by
 * ID in a fixed order and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

public final class BookingBottomsheetCategoriesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final RecyclerView categoryList;

    private BookingBottomsheetCategoriesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button applyButton,
            @NonNull RecyclerView categoryList,
            @NonNull TextView header
    ) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.categoryList = categoryList;
    }

    @NonNull
    public static BookingBottomsheetCategoriesBinding bind(@NonNull View view) {
        // id always holds the ID about to be searched, so the exception at the end names the first
        // missing child; it must be updated before each lookup.
        int id = R.id.apply_button;
        Button applyButton = (Button) ViewBindings.findChildViewById(view, R.id.apply_button);
        if (applyButton != null) {
            id = R.id.category_list;
            RecyclerView categoryList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.category_list);
            if (categoryList != null) {
                id = R.id.dialog_header;
                TextView header = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_header);
                if (header != null) {
                    // Casting the root to ConstraintLayout throws ClassCastException if bind
                    // receives a view of another type, and that check only happens once all three
                    // children are found.
                    return new BookingBottomsheetCategoriesBinding((ConstraintLayout) view, applyButton, categoryList, header);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BookingBottomsheetCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false returns the inflated layout itself rather than parent,
        // which is the view bind needs as its root.
        View root = inflater.inflate(R.layout.booking_bottomsheet_categories, parent, false);
        // When attachToRoot is true, parent must be non-null, because addView is called on it.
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
