/*
 * Declares the component method that injects a MembersQuaternaryFlow fragment's members.
 */
package app.memberlist;

public interface ContainerComponent {
  void inject(MembersQuaternaryFlow fragment);
}
