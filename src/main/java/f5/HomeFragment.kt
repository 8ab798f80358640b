/*
 * Welcome screen whose text is the home_welcome string with the app's name filled in. It sets the
 * text once the view exists and reads no arguments, so newInstance only constructs it.
 */
package f5

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.chainelsbv.ixretec.diskuss.R

/**
 * The home screen the main screen shows instead of the tabs for the brand that has its own:
 * a welcome to the app.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.home_welcome).text =
            getString(R.string.home_welcome, getString(R.string.app_name))
    }

    companion object {
        fun newInstance() = HomeFragment()
    }
}
