/*
 * Binds a list row's ViewHolder to its views: three TextViews and the row's LinearLayout, each
 * looked up by id in the row view. unbind sets all four fields to null and drops the holder, so
 * each binding can be unbound only once.
 */
package com.ixretec.ixretec.ui.issues;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chainelsbv.ixretec.diskuss.R;

public class IssueAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IssueAdapter.ViewHolder target;

    public IssueAdapter$ViewHolder_ViewBinding(IssueAdapter.ViewHolder target, View view) {
        this.target = target;

        // Each required lookup throws if the row layout lacks the id or the view has another type,
        // and the quoted field name goes into that error.
        target.textViewTitle = Utils.findRequiredViewAsType(
                view,
                R.id.textViewTitle,
                "field 'textViewTitle'",
                TextView.class
        );

        target.textViewTimeLocation = Utils.findRequiredViewAsType(
                view,
                R.id.textViewTimeLocation,
                "field 'textViewTimeLocation'",
                TextView.class
        );

        target.textViewStatus = Utils.findRequiredViewAsType(
                view,
                R.id.textViewStatus,
                "field 'textViewStatus'",
                TextView.class
        );

        target.linearLayout = Utils.findRequiredViewAsType(
                view,
                R.id.linearLayout,
                "field 'linearLayout'",
                LinearLayout.class
        );
    }

    @Override
    public void unbind() {
        IssueAdapter.ViewHolder target = this.target;
        // Unbinding twice throws here, because the first unbind left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the holder is released even though its views are nulled
        // next.
        this.target = null;

        target.textViewTitle = null;
        target.textViewTimeLocation = null;
        target.textViewStatus = null;
        target.linearLayout = null;
    }
}
