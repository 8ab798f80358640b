/*
 * Copies seven TextInputLayouts, found by id in the given view, into EventWrite's fields at
 * construction. unbind clears those fields again, and it may run only once.
 */
package com.ixretec.ixretec.ui.message_write.forms;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds EventWrite's input fields (in create_event), as ButterKnife's processor would.
 */
public final class EventWrite_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which also marks the binding as already unbound.
     */
    private EventWrite target;

    public EventWrite_ViewBinding(EventWrite target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or its view is not a
        // TextInputLayout.
        target.dateFromPicker = Utils.findRequiredViewAsType(source, R.id.textViewDateFrom, "field 'dateFromPicker'", TextInputLayout.class);
        target.timeFromPicker = Utils.findRequiredViewAsType(source, R.id.textViewTimeFrom, "field 'timeFromPicker'", TextInputLayout.class);
        target.dateToPicker = Utils.findRequiredViewAsType(source, R.id.textViewDateTo, "field 'dateToPicker'", TextInputLayout.class);
        target.timeToPicker = Utils.findRequiredViewAsType(source, R.id.textViewTimeTo, "field 'timeToPicker'", TextInputLayout.class);
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.editTextMessagTitle, "field 'messageTitle'", TextInputLayout.class);
        target.locationText = Utils.findRequiredViewAsType(source, R.id.editTextLocation, "field 'locationText'", TextInputLayout.class);
        target.videoUrlText = Utils.findRequiredViewAsType(source, R.id.edit_text_video_url, "field 'videoUrlText'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        EventWrite target = this.target;
        // unbind may run only once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind fails the check above.
        this.target = null;

        // The target then no longer holds views of the old layout.
        target.dateFromPicker = null;
        target.timeFromPicker = null;
        target.dateToPicker = null;
        target.timeToPicker = null;
        target.messageTitle = null;
        target.locationText = null;
        target.videoUrlText = null;
    }
}
