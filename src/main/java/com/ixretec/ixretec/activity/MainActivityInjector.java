/*
 * The activity component implements this so Hilt_MainActivity can inject MainActivity.
 */
package com.ixretec.ixretec.activity;

public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
