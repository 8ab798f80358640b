package app.targeting;

/**
 * Provides the non-null view model key for the targeting view model.
 */
public final class TargetingViewModelKey implements te.a_2 {
    /**
     * The key comes from TargetingViewModelName, so a change to that name changes this key too.
     */
    public static String getKey() {
        return se.b_2.d(TargetingViewModelName.getName());
    }
}
