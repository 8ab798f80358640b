package app.nav;

import checks.NonNullChecks;

import factory.DaggerFactory;

public final class AccountViewModelProvider implements DaggerFactory {
  public static String getViewModelName() {
    // This fails fast if the name is ever null, rather than passing null on.
    return NonNullChecks.requireNonNull(AccountViewModelName.get());
  }
}
