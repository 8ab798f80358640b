package app.memberlist;

public final class MemberListViewModelName {
  /**
   * Returns the fully-qualified class name of the member list view model.
   */
  public static String getClassName() {
    // Must match the view model's real class name; renaming or moving that class without updating
    // this breaks the lookup.
    return "com.ixretec.ixretec.ui.memberlist.MemberListViewModel";
  }
}
