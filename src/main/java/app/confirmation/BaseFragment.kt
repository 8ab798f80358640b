package app.confirmation

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the sign-up confirmation screen.
 */
abstract class BaseFragment : Fragment() {

    /** While loading, the progress view shows instead of the content. */
    fun setLoading(content: View, progress: View, loading: Boolean) {
        content.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
