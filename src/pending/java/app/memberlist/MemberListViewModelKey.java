package app.memberlist;

public final class MemberListViewModelKey implements te.a_2 {
  /**
   * Returns the member list view model's class name, used as its binding key.
   */
  public static String getKey() {
    // The key is derived from the class name, so it changes whenever that name does.
    return se.b_2.d(MemberListViewModelName.getClassName());
  }
}
