package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds a turnover card, a MaterialCardView with a contact button, two report buttons, and status,
 * subtitle, body and title texts. bind looks up all seven children in a fixed order, contact_btn
 * first and title last, and builds the binding only when each is present. Otherwise it throws a
 * NullPointerException naming the first missing resource. inflate creates the card detached from
 * parent, attaches it when attachToRoot is true, then binds it; every child is stored in a public
 * final field.
 */
public final class TurnoverCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button contactButton;

    /**
     * The two report buttons come from separate IDs, report_lined_btn and report_primary_btn, and
     * each must be present.
     */
    @NonNull
    public final Button reportLinedButton;

    @NonNull
    public final Button reportPrimaryButton;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    private TurnoverCardBinding(
            @NonNull MaterialCardView rootView,
            @NonNull Button contactButton,
            @NonNull Button reportLinedButton,
            @NonNull Button reportPrimaryButton,
            @NonNull TextView status,
            @NonNull TextView subTitle,
            @NonNull TextView text,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.contactButton = contactButton;
        this.reportLinedButton = reportLinedButton;
        this.reportPrimaryButton = reportPrimaryButton;
        this.status = status;
        this.subTitle = subTitle;
        this.text = text;
        this.title = title;
    }

    @NonNull
    public static TurnoverCardBinding bind(@NonNull View view) {
        // id starts at the first ID searched, so even a failure on the first lookup yields a named
        // message.
        int id = R.id.contact_btn;
        Button contactButton = (Button) ViewBindings.findChildViewById(view, R.id.contact_btn);
        if (contactButton != null) {
            id = R.id.report_lined_btn;
            Button reportLinedButton = (Button) ViewBindings.findChildViewById(view, R.id.report_lined_btn);
            if (reportLinedButton != null) {
                id = R.id.report_primary_btn;
                Button reportPrimaryButton = (Button) ViewBindings.findChildViewById(view, R.id.report_primary_btn);
                if (reportPrimaryButton != null) {
                    // Example: if status is absent, the three button lookups pass, id becomes
                    // R.id.status, the lookup returns null, and control drops through every
                    // enclosing if to the throw.
                    id = R.id.status;
                    TextView status = (TextView) ViewBindings.findChildViewById(view, R.id.status);
                    if (status != null) {
                        id = R.id.sub_title;
                        TextView subTitle = (TextView) ViewBindings.findChildViewById(view, R.id.sub_title);
                        if (subTitle != null) {
                            id = R.id.text;
                            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                            if (text != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                if (title != null) {
                                    // The passed view is cast to MaterialCardView only here, so a
                                    // different root type fails with ClassCastException after all
                                    // children were found.
                                    return new TurnoverCardBinding((MaterialCardView) view, contactButton, reportLinedButton, reportPrimaryButton, status, subTitle, text, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TurnoverCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The layout is inflated with false so the returned view is the card itself, which bind
        // then casts.
        View root = inflater.inflate(R.layout.turnover_card, parent, false);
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
