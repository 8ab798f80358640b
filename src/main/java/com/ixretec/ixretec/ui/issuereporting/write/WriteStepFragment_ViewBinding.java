/*
 * Binds WriteStepFragment's issueContentTextView field to the TextInputLayout with id
 * ISSUE_CONTENT_TEXTVIEW, and sets it back to null on unbind.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

public final class WriteStepFragment_ViewBinding implements Unbinder {
    private WriteStepFragment target;

    public WriteStepFragment_ViewBinding(WriteStepFragment target, View view) {
        this.target = target;

        // Throws, naming the quoted field, if the view lacks this id or it is another view type.
        target.issueContentTextView = Utils.findRequiredViewAsType(view, R.id.ISSUE_CONTENT_TEXTVIEW, "field 'issueContentTextView'",
                TextInputLayout.class);
    }

    @Override
    public void unbind() {
        WriteStepFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.issueContentTextView = null;
    }
}
