package app.targeting;

import dagger.internal.Preconditions;

/**
 * Provides the non-null view model key for the targeting recipients view model.
 */
public final class TargetingRecipientsViewModelKey {
    /**
     * The key comes from TargetingRecipientsViewModelName, so a change to that name changes this
     * key too.
     */
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(TargetingRecipientsViewModelName.getName());
    }
}
