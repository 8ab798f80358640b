/*
 * Hilt_RecipientsFragment casts its generated component to this type and calls injectFragment once
 * on attach.
 */
package app.targeting;

public interface TargetingDialogInjector {
    void injectFragment(RecipientsFragment fragment);
}
