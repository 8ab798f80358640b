package app.targeting;

import dagger.internal.Preconditions;

/**
 * Provides the non-null view model key for the targeting view model.
 */
public final class TargetingViewModelKey {
    /**
     * The key comes from TargetingViewModelName, so a change to that name changes this key too.
     */
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(TargetingViewModelName.getName());
    }
}
