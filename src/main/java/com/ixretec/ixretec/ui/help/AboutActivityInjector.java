/*
 * Declares the single hook that hands an AboutActivity its dependencies.
 */
package com.ixretec.ixretec.ui.help;

public interface AboutActivityInjector {
  void inject(AboutActivity aboutActivity);
}
