/*
 * Declares the component method that injects a MembersPrimaryFlow fragment's members.
 */
package app.memberlist;

public interface FragmentComponent {
  void inject(MembersPrimaryFlow fragment);
}
