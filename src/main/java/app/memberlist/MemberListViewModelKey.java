package app.memberlist;

import dagger.internal.Preconditions;

public final class MemberListViewModelKey {
  /**
   * Returns the member list view model's class name, used as its binding key.
   */
  public static String getKey() {
    // The key is derived from the class name, so it changes whenever that name does.
    return Preconditions.checkNotNullFromProvides(MemberListViewModelName.getClassName());
  }
}
