/*
 * Takes the ResetPasswordActivity whose members the implementation fills in.
 */
package com.ixretec.ixretec.ui.intent;

/**
 * Component contract for injecting a ResetPasswordActivity.
 */
public interface ResetPasswordActivityEntryPoint {
  void inject(ResetPasswordActivity activity);
}
