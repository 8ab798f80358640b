package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * A view binding for a row in the turnover report table (label/value pair).
 */
public final class TurnoverReportRowBinding implements ViewBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView fieldLabel;

    @NonNull
    public final TextView fieldValue;

    private TurnoverReportRowBinding(@NonNull TableRow rootView,
            @NonNull TextView fieldLabel, @NonNull TextView fieldValue) {
        this.rootView = rootView;
        this.fieldLabel = fieldLabel;
        this.fieldValue = fieldValue;
    }

    /**
     * @inheritDoc
     */
    @NonNull
    @Override
    public TableRow getRoot() {
        return rootView;
    }

    /**
     * Bind a view to a {@link app.ui.binding.TurnoverReportRowBinding} instance.
     *
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.TurnoverReportRowBinding} instance.
     */
    @NonNull
    public static TurnoverReportRowBinding bind(@NonNull View rootView) {
        int id;
        // If either the label or the value view is absent, control breaks here with id set to that
        // view's ID.
        missingId:
        {
            id = R.id.field_label;
            TextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
            if (fieldLabel == null) {
                break missingId;
            }

            id = R.id.field_value;
            TextView fieldValue = ViewBindings.findChildViewById(rootView, id);
            if (fieldValue == null) {
                break missingId;
            }

            // The cast requires the layout root to be a TableRow, so this binding is only valid
            // for views inflated as table rows.
            return new TurnoverReportRowBinding((TableRow) rootView, fieldLabel, fieldValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate a new layout and bind it to a {@link app.ui.binding.TurnoverReportRowBinding} instance.
     *
     * @param inflater The layout inflater to use.
     * @return A {@link app.ui.binding.TurnoverReportRowBinding} instance.
     */
    @NonNull
    public static TurnoverReportRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row is inflated without parent layout params and is left unattached;
        // the caller adds it to a table.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout hierarchy and bind it to a {@link app.ui.binding.TurnoverReportRowBinding} instance.
     *
     * @param inflater       The layout inflater to use.
     * @param parent         An optional parent to attach the new view to.
     * @param attachToParent Whether or not to attach the newly inflated hierarchy to the parent.
     * @return A {@link app.ui.binding.TurnoverReportRowBinding} instance.
     */
    @NonNull
    public static TurnoverReportRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent is allowed only when attachToParent is false.
        View rootView = inflater.inflate(R.layout.turnover_report_table_row, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
