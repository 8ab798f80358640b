/*
 * Hilt_MemberListFragment casts its generated component to this type and calls injectFragment once
 * on attach.
 */
package app.targeting;

public interface TargetingFragmentInjector {
    void injectFragment(MemberListFragment fragment);
}
