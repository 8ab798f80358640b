/*
 * Binds UpdateProfileStepFragment's first-name and last-name TextInputLayouts to their views by
 * id, and sets both fields back to null on unbind. A second unbind throws.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

public final class UpdateProfileStepFragment_ViewBinding implements Unbinder {
    private UpdateProfileStepFragment target;

    public UpdateProfileStepFragment_ViewBinding(UpdateProfileStepFragment target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or is not a TextInputLayout, and names the field
        // in the message.
        target.issueReporterFirstName = Utils.findRequiredViewAsType(view, R.id.ISSUE_REPORTER_FIRST_NAME, "field 'issueReporterFirstName'", TextInputLayout.class);
        target.issueReporterLastName = Utils.findRequiredViewAsType(view, R.id.ISSUE_REPORTER_LAST_NAME, "field 'issueReporterLastName'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        UpdateProfileStepFragment target = this.target;
        // The target is cleared before its fields, so a repeated unbind fails here rather than
        // writing to the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.issueReporterFirstName = null;
        target.issueReporterLastName = null;
    }
}
