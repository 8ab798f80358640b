/*
 * Base for full-screen dialogs. They inflate a wrapper layout holding a toolbar and a content
 * container, and subclasses supply the title, an optional menu and the content binding.
 * onViewCreated tints and installs a close icon, sets up the toolbar and then asks the subclass to
 * build its content inside the container. Toolbar menu clicks are routed to the subclass through
 * the OnMenuItemClickListener it must implement. The content binding exists only between
 * onViewCreated and onDestroyView.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.ui.binding.DialogFullScreenWrapperBinding
import app.ui.view.viewBinding
import com.ixretec.ixretec.util.getColorFromAttr as themeColor
import com.chainelsbv.ixretec.diskuss.R

abstract class FullScreenDialogFragment<V : ViewBinding> : DialogFragment(R.layout.dialog_full_screen_wrapper),
    Toolbar.OnMenuItemClickListener {
    protected val dialogBinding: DialogFullScreenWrapperBinding by viewBinding(DialogFullScreenWrapperBinding::bind)
    private var _binding: V? = null
    /**
     * Throws if read before onViewCreated has created the content or after onDestroyView has
     * cleared it.
     */
    protected val binding: V get() = _binding!!

    @StyleRes
    override fun getTheme(): Int = R.style.FullScreenDialog

    @MenuRes
    abstract fun getMenuResId(): Int?

    @StringRes
    abstract fun getTitleRes(): Int

    /**
     * Returns the binding of the content view.
     *
     * @param parent The content parent.
     */
    abstract fun createContentView(parent: ViewGroup): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the dialog is created so the full-screen style applies; getTheme returns the
        // same style.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to a destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart; MATCH_PARENT in both directions is what makes the dialog
        // fill the screen.
        dialog?.window?.setWindowAnimations(R.style.FullScreenDialogAnimation)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mutate keeps the tint from changing other users of the same shared drawable; the !!
        // throws if the resource cannot be loaded.
        val closeIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close_black_24dp)?.apply { mutate() }!!

        // TODO Do this here or in the @style?
        val context = dialogBinding.appBarLayout.context
        // Resolved from the app bar's context so any theme overlay on the app bar decides the icon
        // colour.
        val colorOnSurfaceEmphasisMedium = context.themeColor(
            android.R.attr.colorControlNormal
        )
        DrawableCompat.setTint(closeIcon, colorOnSurfaceEmphasisMedium)

        dialogBinding.toolbar.apply {
            navigationIcon = closeIcon
            setNavigationOnClickListener(::onNavigationIconClick)
            setTitle(getTitleRes())
            // A null menu resource means the toolbar gets no menu.
            getMenuResId()?.let { inflateMenu(it) }
            setOnMenuItemClickListener(this@FullScreenDialogFragment)
        }

        // Content is built last, inside the wrapper's container, so a subclass may rely on the
        // toolbar being set up but cannot use binding before this returns.
        _binding = createContentView(dialogBinding.fullScreenDialogContent)
    }

    private fun onNavigationIconClick(view: View) = dismiss()
}
