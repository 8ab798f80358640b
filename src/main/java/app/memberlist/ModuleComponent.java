/*
 * Declares the component method that injects a MembersFragment's members.
 */
package app.memberlist;

public interface ModuleComponent {
  void inject(MembersFragment fragment);
}
