/*
 * Hands the validation library the current text of a TextInputLayout's inner edit text, so rules
 * placed on the layout check what was typed.
 */
package com.ixretec.ixretec.util.validation;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;

/**
 * Lets Saripaar rules annotated on a TextInputLayout check the text of its edit text.
 */
public class TextInputLayoutAdapter implements ViewDataAdapter<TextInputLayout, String> {
    @Override
    public String getData(TextInputLayout layout) {
        // The text is read fresh on every call, so each validation run sees the latest input.
        return layout.getEditText().getText().toString();
    }
}
