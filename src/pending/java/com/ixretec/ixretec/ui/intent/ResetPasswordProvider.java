package com.ixretec.ixretec.ui.intent;

public final class ResetPasswordProvider implements te.a_2 {
  public static String provide() {
    return se.b_2.d(ResetPasswordModule.provideString());
  }
}
