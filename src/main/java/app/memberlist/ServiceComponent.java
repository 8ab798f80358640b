/*
 * Declares the component method that injects a MembersSecondaryFlow fragment's members.
 */
package app.memberlist;

public interface ServiceComponent {
  void inject(MembersSecondaryFlow fragment);
}
