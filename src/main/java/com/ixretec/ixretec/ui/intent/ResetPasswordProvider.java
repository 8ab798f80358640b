/*
 * Supplies the module's string and throws NullPointerException if it is null.
 */
package com.ixretec.ixretec.ui.intent;

import dagger.internal.Preconditions;

public final class ResetPasswordProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ResetPasswordModule.provideString());
  }
}
