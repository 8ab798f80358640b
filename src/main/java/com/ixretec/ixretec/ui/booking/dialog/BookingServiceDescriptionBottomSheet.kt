/*
 * Shows a bottom sheet with a service name as the title and its description below, both taken from
 * the BookingViewModel shared across the booking navigation graph. The binding exists only between
 * onCreateView and onDestroyView, and the LiveData observers are tied to the view lifecycle, so
 * updates stop once the view is destroyed.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.ui.booking.BookingViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import app.ui.binding.DiscountDescriptionBinding

class BookingServiceDescriptionBottomSheet: BaseBookingServiceDescriptionBottomSheet() {

    private var _binding: DiscountDescriptionBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    // The view model is scoped to the booking navigation graph
    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.nav_booking) }
    /**
     * Resolved lazily from the nav_booking back stack entry, which must be on the back stack when
     * first used, so this sheet works on the same view model instance as the other screens in that
     * graph, such as the availability sheet.
     */
    val viewModel: BookingViewModel by createViewModelLazy(BookingViewModel::class, { navEntry.viewModelStore }) { HiltViewModelFactory(requireActivity(), navEntry) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DiscountDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the title gets link handling, so links inside the HTML title can be tapped while
        // links in the description cannot.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        viewModel.serviceName.observe(viewLifecycleOwner, ::setTitleText)
        viewModel.description.observe(viewLifecycleOwner, ::setDescriptionText)
    }

    /**
     * The observed value may be null and is passed to HtmlUtils unchanged.
     */
    private fun setTitleText(text: String?) {
        binding.titleText.text = HtmlUtils.fromHtml(text)
    }

    private fun setDescriptionText(text: String?) {
        binding.subtitleText.text = HtmlUtils.fromHtml(text)
    }

}
