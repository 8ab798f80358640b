/*
 * Supplies a fixed, fully qualified view model class name.
 */
package app.nav;

public final class AccountViewModelName {
  public static String get() {
    return "com.ixretec.ixretec.ui.main.AccountViewModel";
  }
}
