/*
 * Shows a discount's title and subtitle as HTML-rendered text, read from a DiscountsViewModel
 * shared across the discounts navigation graph. The binding exists only between onCreateView and
 * onDestroyView, and the observers follow the view lifecycle.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import app.ui.binding.DiscountDescriptionBinding

class DiscountDescriptionFragment : HiltDiscountDescriptionBottomSheet() {
    /**
     * Null outside the view's lifetime, so the fragment holds no destroyed view; the binding
     * getter throws if used then.
     */
    private var _binding: DiscountDescriptionBinding? = null

    private val binding get() = _binding!!

    // Scoped to the discounts navigation graph, created with this fragment's own factory
    val viewModel: DiscountsViewModel by navGraphViewModels(R.id.nav_discounts) { defaultViewModelProviderFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DiscountDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets links in the rendered subtitle respond to taps.
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()

        // The subtitle goes to subtitleText and the title to titleText. Each update replaces the
        // text shown before.
        viewModel.serviceSubtitle.observe(viewLifecycleOwner) { s ->
            showPrimaryText(s)
        }

        viewModel.serviceTitle.observe(viewLifecycleOwner) { s ->
            showSecondaryText(s)
        }
    }

    private fun showPrimaryText(s: String) {
        binding.subtitleText.text = HtmlUtils.fromHtml(s)
    }

    private fun showSecondaryText(s: String?) {
        binding.titleText.text = HtmlUtils.fromHtml(s)
    }
}
