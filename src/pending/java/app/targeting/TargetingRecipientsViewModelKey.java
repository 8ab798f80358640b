package app.targeting;

/**
 * Provides the non-null view model key for the targeting recipients view model.
 */
public final class TargetingRecipientsViewModelKey implements te.a_2 {
    /**
     * The key comes from TargetingRecipientsViewModelName, so a change to that name changes this
     * key too.
     */
    public static String getKey() {
        return se.b_2.d(TargetingRecipientsViewModelName.getName());
    }
}
