/*
 * Shows a placeholder screen telling the user that no communities have launched yet for the brand
 * given as a navigation argument, with a back button that pops the navigation back stack.
 */
package com.ixretec.ixretec.ui.prelaunch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.databinding.FragmentPrelaunchPlaceholderBinding
import com.ixretec.ixretec.util.fromHtml
import com.chainelsbv.ixretec.diskuss.R
import app.ui.view.fragmentViewBinding
import app.ui.view.show
import navargs.NoActiveCommunitiesFragmentArgs

class NoActiveCommunitiesFragment : Fragment(R.layout.fragment_prelaunch_placeholder) {
    val binding by fragmentViewBinding(FragmentPrelaunchPlaceholderBinding::bind)
    val args by navArgs<NoActiveCommunitiesFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val brandName = args.brandName

        binding.backButton.show()

        binding.backButton.setOnClickListener { navigateBack(it) }
        // The brand name is parsed from HTML before it is formatted into the string resource, so
        // markup in the argument is rendered rather than shown as literal tags.
        binding.messageText.text = getString(R.string.signup_no_communities_launched, brandName.fromHtml())
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }
}
