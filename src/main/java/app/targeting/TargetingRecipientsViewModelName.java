package app.targeting;

/**
 * Fully qualified class name used as the view model key.
 */
public final class TargetingRecipientsViewModelName {
    /**
     * Returns the same literal on every call; nothing here checks that the named class exists.
     */
    public static String getName() {
        return "com.ixretec.ixretec.ui.targeting.TargetingRecipientsViewModel";
    }
}
