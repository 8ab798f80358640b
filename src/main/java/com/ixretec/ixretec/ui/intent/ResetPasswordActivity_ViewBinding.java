/*
 * Connects the reset-password layout to its activity: it fills the two password fields and sends
 * reset button clicks to onSubmit. unbind undoes each of these steps and may run only once.
 */
package com.ixretec.ixretec.ui.intent;

import android.view.View;

import butterknife.Unbinder;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View resetButtonView;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the view is absent or of another type.
    target.inputPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputLayout.class);
    target.inputConfirmPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'inputConfirmPassword'", TextInputLayout.class);

    View view = butterknife.internal.Utils.findRequiredView(source, R.id.reset_button, "method 'onSubmit'");
    resetButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so onSubmit is not started twice by a
    // double tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
              View clicked) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPassword = null;
    target.inputConfirmPassword = null;

    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
