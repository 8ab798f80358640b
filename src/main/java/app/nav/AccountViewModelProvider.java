/*
 * Returns that name, with Dagger's check throwing NullPointerException on null.
 */
package app.nav;

import dagger.internal.Preconditions;


public final class AccountViewModelProvider {
  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(AccountViewModelName.get());
  }
}
