package app.ui.view

import com.chainelsbv.ixretec.diskuss.R

/**
 * Maps a theme name and status-bar choice to a style resource.
 */
class ThemeResolver {
    companion object {
        @JvmStatic
        fun resolveTheme(themeName: String, transparantStatusBar: Boolean): Int {
            var myName = themeName
            if (transparantStatusBar) {
                // With the flag set, any name except Securitas and Ixretec falls back to the
                // default theme, not a transparent one.
                myName = "$themeName" + "Transparent"
            }

            return when (myName) {
                "Securitas" -> R.style.Ixretec_Theme_Securitas
                "SecuritasTransparent" -> R.style.Ixretec_Theme_Securitas_TransparantStatus
                "IxretecTransparent" -> R.style.Ixretec_Theme_TransparantStatus
                else -> R.style.Ixretec_Theme
            }
        }
    }
}
