package app.ui.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ixretec.ixretec.view.FragmentViewBindingDelegate

/**
 * Convenient extensions to use view binding in fragment
 */
inline fun <reified T : ViewBinding> Fragment.fragmentViewBinding(
    noinline viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(this, viewBindingFactory)

/**
 * The same delegate under the name the dialog fragments and screens use.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
