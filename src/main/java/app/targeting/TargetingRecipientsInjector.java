/*
 * Hilt_ChannelTargetingDialog casts its generated component to this type and calls injectFragment
 * once on attach.
 */
package app.targeting;

public interface TargetingRecipientsInjector {
    void injectFragment(ChannelTargetingDialog fragment);
}
