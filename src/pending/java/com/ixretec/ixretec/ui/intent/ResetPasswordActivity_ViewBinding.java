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

    target.inputPassword = k2.c_2.d(source, R.id.input_password, "field 'inputPassword'", TextInputLayout.class);
    target.inputConfirmPassword = k2.c_2.d(source, R.id.input_confirm_password, "field 'inputConfirmPassword'", TextInputLayout.class);

    View view = k2.c_2.c(source, R.id.reset_button, "method 'onSubmit'");
    resetButtonView = view;
    view.setOnClickListener(new k2.b_2() {
      @Override public void b(
              View clicked) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPassword = null;
    target.inputConfirmPassword = null;

    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
