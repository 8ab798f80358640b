/*
 * Hilt_TargetingTabsFragment casts its generated component to this type and calls injectFragment
 * once on attach.
 */
package app.targeting;

public interface TargetingBottomSheetInjector {
    void injectFragment(TargetingTabsFragment fragment);
}
