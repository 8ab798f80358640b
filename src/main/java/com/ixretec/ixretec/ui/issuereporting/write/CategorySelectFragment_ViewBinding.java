/*
 * Binds CategorySelectFragment's categorySelect field to the TextInputLayout with id
 * select_category in the given view, and sets it back to null on unbind.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

public final class CategorySelectFragment_ViewBinding implements Unbinder{

    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private CategorySelectFragment target;

    public CategorySelectFragment_ViewBinding(CategorySelectFragment target, View view) {
        this.target = target;

        // Throws if the view has no view with that id or it is not a TextInputLayout; the quoted
        // field name goes into the error.
        target.categorySelect = Utils.findRequiredViewAsType(view, R.id.select_category, "field 'categorySelect'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        CategorySelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categorySelect = null;
    }
}
