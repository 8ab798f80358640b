package com.chainelsbv.ixretec.diskuss;

/** The build's constants, as Android's build would generate them for the "diskuss" flavor. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.chainelsbv.ixretec.diskuss";
  public static final String FLAVOR = "diskuss";

  private BuildConfig() {}
}
