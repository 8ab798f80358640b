/*
 * Declares the component method that injects a MembersTertiaryFlow fragment's members.
 */
package app.memberlist;

public interface ViewComponent {
  void inject(MembersTertiaryFlow fragment);
}
