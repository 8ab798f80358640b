package app.memberlist;

import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Static helper only; the type parameters on the class are never used, the method declares its
 * own.
 */
public final class ViewModelAnalyticsSetter<VM extends ViewModel, V extends androidx.viewbinding.ViewBinding> {

    /**
     * Sets the analytics for the given fragment instance.
     *
     * @param fragment     the fragment instance
     * @param instance     the analytics instance
     */
    public static <VM extends ViewModel, V extends androidx.viewbinding.ViewBinding> void setAnalytics(ProfileListFragment<VM, V> fragment,
                                          FirebaseAnalytics instance) {
        // Writes the field directly, replacing any analytics instance already set on the fragment.
        fragment.analytics = instance;
    }
}
