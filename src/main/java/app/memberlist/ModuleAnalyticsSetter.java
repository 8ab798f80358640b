package app.memberlist;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ModuleAnalyticsSetter {

    /**
     * Sets the analytics for the given fragment instance.
     *
     * @param fragment     the fragment instance
     * @param instance     the analytics instance
     */
    public static  void setAnalytics(MembersFragment fragment,
                                          FirebaseAnalytics instance) {
        // Writes the field directly, replacing any analytics instance already set on the fragment.
        fragment.analytics = instance;
    }
}
