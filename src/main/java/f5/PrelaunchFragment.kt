/*
 * Shows a message about a community that is not open. The name and status come from the arguments
 * set by newInstance, and when the view is created they choose the message and fill in its text.
 */
package f5

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.view.fragmentViewBinding
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.api.model.CommunityMetaData.CommunityStatus
import com.ixretec.ixretec.databinding.FragmentPrelaunchPlaceholderBinding
import com.ixretec.ixretec.util.fromHtml

/**
 * Shown in the main screen instead of the tabs while the active community is not launched: it
 * says so, by name.
 */
class PrelaunchFragment : Fragment(R.layout.fragment_prelaunch_placeholder) {

    private val binding by fragmentViewBinding(FragmentPrelaunchPlaceholderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The name may contain HTML, which fromHtml renders; a missing name becomes empty text and
        // not null.
        val name = args.getString(ARG_NAME).orEmpty().fromHtml()
        // Only DISABLED picks the disabled message; any other status, or none at all, gives the
        // prelaunch message.
        val status = args.getSerializable(ARG_STATUS) as CommunityStatus?
        binding.messageText.text = getString(
            if (status == CommunityStatus.DISABLED) R.string.community_disabled_message else R.string.community_prelaunch_message,
            name
        )
    }

    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_STATUS = "status"

        fun newInstance(name: String, status: CommunityStatus) = PrelaunchFragment().apply {
            // The status is stored as a Serializable enum and read back with getSerializable.
            arguments = bundleOf(ARG_NAME to name, ARG_STATUS to status)
        }
    }
}
