/*
 * Shows the detail screen for one bookable item. It observes the bookable by the id from the
 * navigation args and fills the text fields, the optional groups, an image pager and a file list
 * from it, then wires the book button to the booking form. Both view models are scoped to the
 * nav_booking graph, so the booking form can post to the shared SelectedBookingViewModel. That
 * booking event then reaches this fragment, which shows a success sheet and asks for the bookable
 * to be reloaded. Adapters are built in onCreate, and onViewCreated attaches them to views and
 * starts observers tied to the view lifecycle.
 */
package com.ixretec.ixretec.ui.booking

import app.contacts.AttachmentPagerAdapter
import app.contacts.FileListAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.ui.booking.form.BookingSuccessSheet
import com.ixretec.ixretec.ui.booking.form.SelectedBookingViewModel
import com.ixretec.ixretec.util.fromHtml
import com.ixretec.ixretec.util.trimTrailingWhitespace
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialElevationScale
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BookingFragmentBookableBinding
import app.ui.binding.BookingSlotsBinding
import download.FileDownloadCallback
import upload.LocationHelper as FileDownloader
import app.ui.view.hide
import app.ui.view.show
import javax.inject.Inject
import files.FileSelectListener
import me.relex.circleindicator.CircleIndicator
import slots.SlotRenderer

/**
 * Hilt entry point, so fileDownloader is injected before the file-select callback can use it.
 */
@AndroidEntryPoint
class BookableFragment : BindingFragment<BookingFragmentBookableBinding>(R.layout.booking_fragment_bookable) {

    /**
     * Graph-scoped, so other destinations in nav_booking share this instance; it supplies the
     * bookable LiveData, the refresh call and the time passed to the form.
     */
    private val bookingViewModel: BookingViewModel by hiltNavGraphViewModels(R.id.nav_booking)

    /**
     * Shared with the booking form in the same graph; its bookingEvent drives onBookingChanged.
     */
    private val formViewModel: SelectedBookingViewModel by hiltNavGraphViewModels(R.id.nav_booking)

    /**
     * bookableId drives both the data lookup and the shared-element transition name.
     */
    private val args by navArgs<BookableFragmentArgs>()
    /**
     * Built in onCreate, before any view exists, and attached to the RecyclerView in
     * onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fileAdapter: FileListAdapter
    private lateinit var attachmentPagerAdapter: AttachmentPagerAdapter
    @Inject lateinit var fileDownloader: FileDownloader

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookingFragmentBookableBinding {
        return BookingFragmentBookableBinding.inflate(inflater, container, false)
    }

    override fun clearBinding() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // drawingViewId points at the nav host, so the container morph is drawn over the whole
        // host and not clipped to this fragment's own container.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
        }

        // A tapped file is downloaded first, and only the resulting local path is handed to
        // openFile; taps on directories do nothing.
        fileAdapter = FileListAdapter(requireContext(), object : FileSelectListener {
            override fun onFileSelected(file: File) {
                fileDownloader.download(file, object : FileDownloadCallback {
                    override fun onError(e: Exception) {
                        e.message
                        // A download failure and an IllegalArgumentException from openFile show
                        // the same receiver-error snackbar.
                        Snackbar.make(binding.root, R.string.snackbar_open_file_receiver_error, Snackbar.LENGTH_SHORT).show()
                    }

                    override fun onFileReady(filePath: String) {
                        // Only these two exception types are caught and turned into snackbars;
                        // anything else thrown by openFile propagates.
                        try {
                            fileDownloader.openFile(filePath, file)
                        } catch (e: ActivityNotFoundException) {
                            Snackbar.make(binding.root, R.string.snackbar_open_file_error, Snackbar.LENGTH_SHORT).show()
                        } catch (e: IllegalArgumentException) {
                            e.message
                            Snackbar.make(binding.root, R.string.snackbar_open_file_receiver_error, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
            }

            override fun onDirectorySelected(directory: Directory) { }
        }, false)

        // Tapping an image opens FullsizeImageActivity with the file as an extra, animating from
        // the tapped view; the lambda ignores its third argument.
        attachmentPagerAdapter = AttachmentPagerAdapter(
            requireContext(),
            false,
            null,
            false,
            { file, view, s ->
                val intent = Intent(view.context, FullsizeImageActivity::class.java).apply {
                    putExtra("file", file)
                }
                val pairs = mutableListOf<Pair<View, String>>().apply {
                    // The shared-element name "image" must match the one used in
                    // FullsizeImageActivity for the scene transition to pair the views.
                    add(Pair.create(view, "image"))
                }
                val options= ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *pairs.toTypedArray())
                startActivity(intent, options.toBundle())
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For bookableId 42 this yields "bookable_42", which must equal the name the navigating
        // screen gave its shared view for MaterialContainerTransform to morph between them.
        ViewCompat.setTransitionName(binding.contentCoordinator, "bookable_${args.bookableId}")

        // Pull-to-refresh is turned off here; fresh content arrives only through the observer
        // below.
        getSwipeRefreshLayout().isEnabled = false
        with(binding.files) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fileAdapter
        }

        binding.coverSlider.leftNav.setOnClickListener(::onPreviousClicked)
        binding.coverSlider.rightNav.setOnClickListener(::onNextClicked)
        val indicator = binding.coverSlider.pagerIndicator
        val viewPager = binding.coverSlider.attachmentPager
        viewPager.adapter = attachmentPagerAdapter
        val bottomSheetBinding = binding.bookableBottomSheet

        // Runs on every emission while the view is alive, rebinding the whole screen each time.
        bookingViewModel.getBookable(args.bookableId).observe(viewLifecycleOwner) { bookable ->
            bindBookable(bottomSheetBinding, indicator, bookable)
        }

        formViewModel.bookingEvent.observe(viewLifecycleOwner, ::onBookingChanged)
    }

    /**
     * Steps back one page; on page 0 it sets 0 again, so the pager stays on the first page.
     */
    private fun onPreviousClicked(view: View) {
        val currentItem = binding.coverSlider.attachmentPager.currentItem
        if (currentItem > 0) {
            binding.coverSlider.attachmentPager.setCurrentItem(currentItem - 1)
        } else if (currentItem == 0) {
            binding.coverSlider.attachmentPager.setCurrentItem(currentItem)
        }
    }

    /**
     * No upper bound check here; the pager limits the index to its last page.
     */
    private fun onNextClicked(view: View) {
        binding.coverSlider.attachmentPager.setCurrentItem(binding.coverSlider.attachmentPager.currentItem + 1)
    }

    /**
     * A null bookable leaves the previous content untouched. Because each emission rebinds
     * everything, each optional group is set to shown or hidden on both branches, so a refresh
     * that drops a location hides a group that was shown before.
     */
    private fun bindBookable(bottomSheetBinding: BookingSlotsBinding, indicator: CircleIndicator, bookable: Bookable?) {
        if (bookable != null) {
            val bookableName = fromHtml(bookable.name)
            (activity as AppCompatActivity).supportActionBar!!.title = bookableName
            binding.name.text = bookableName
            binding.categoryIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), bookable.category.getIconRes(requireContext())))
            binding.category.text = fromHtml(bookable.category.name)
            binding.description.text = trimTrailingWhitespace(fromHtml(bookable.description))
            // Lets links inside the HTML-converted description respond to taps.
            binding.description.movementMethod = LinkMovementMethod.getInstance()

            val location = bookable.location
            // Null and "" both hide the group.
            if (location.isNullOrEmpty()) {
                binding.locationGroup.hide()
            } else {
                binding.locationGroup.show()
                binding.location.text = fromHtml(location)
            }

            val capacity = bookable.capacity
            if (capacity.isNullOrEmpty()) {
                binding.capacityGroup.hide()
            } else {
                binding.capacityGroup.show()
                binding.capacity.text = fromHtml(capacity)
            }

            if (bookable.isApprovalRequired) {
                binding.approvalGroup.show()
            } else {
                binding.approvalGroup.hide()
            }

            val pricing = bookable.pricing
            // Non-null pricing shows the separator and header even if both rate and information
            // turn out empty.
            if (pricing != null) {
                binding.pricingSeparator.show()
                binding.pricingHeader.show()

                val rate = pricing.rate
                if (rate.isNullOrEmpty()) {
                    binding.pricing.hide()
                } else {
                    binding.pricing.show()
                    // The rate is set as plain text, without the fromHtml conversion used for the
                    // other fields.
                    binding.pricing.text = pricing.rate
                }

                val information = pricing.information
                if (information.isNullOrEmpty()) {
                    binding.pricingInfo.hide()
                } else {
                    binding.pricingInfo.show()
                    binding.pricingInfo.text = trimTrailingWhitespace(fromHtml(pricing.information))
                }
            } else {
                binding.pricingSeparator.hide()
                binding.pricingHeader.hide()
                binding.pricing.hide()
                binding.pricingInfo.hide()
            }

            // Up to three upcoming slots each go into a fixed row; a missing index or a null list
            // leaves that row as it was, since nothing clears it on rebind.
            bookable.upcomingSlots?.getOrNull(0)?.let { slot ->
                SlotRenderer.bind(bottomSheetBinding.slot1.textView, slot)
            }
            bookable.upcomingSlots?.getOrNull(1)?.let { slot ->
                SlotRenderer.bind(bottomSheetBinding.slot2.textView, slot)
            }
            bookable.upcomingSlots?.getOrNull(2)?.let { slot ->
                SlotRenderer.bind(bottomSheetBinding.slot3.textView, slot)
            }

            // Replaced on every emission, so the click always uses the latest bookable.
            bottomSheetBinding.bookButton.setOnClickListener { view ->
                onBookClicked(bookable, view)
            }

            // Cover image first, followed by the remaining media
            val attachments = mutableListOf<File>()
            // The cover image is always added first, so the pager has at least one page; with no
            // media there is exactly one and the navigation is hidden.
            attachments.add(bookable.coverImage)
            attachments.addAll(bookable.media)
            attachmentPagerAdapter.setAttachments(attachments)

            // Example: a cover plus 2 media gives 3 pages, so both arrows and the indicator are
            // shown.
            if (attachments.size > 1) {
                binding.coverSlider.leftNav.show()
                binding.coverSlider.rightNav.show()
                indicator.show()
                indicator.setViewPager(binding.coverSlider.attachmentPager)
            } else {
                binding.coverSlider.leftNav.hide()
                binding.coverSlider.rightNav.hide()
                indicator.hide()
            }

            // Attachments are separate from media: media go to the image pager, attachments go to
            // the file list.
            if (bookable.attachments.isEmpty()) {
                binding.filesGroup.hide()
            } else {
                binding.filesGroup.show()
            }
            // Called even when the list is empty, so files from an earlier emission are replaced.
            fileAdapter.setItems(bookable.attachments)
        }
    }

    private fun onBookClicked(bookable: Bookable, view: View) {
        // These transitions are set just before navigating, so they apply to leaving for the form
        // and coming back.
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        val extras = androidx.navigation.fragment.FragmentNavigatorExtras(
            view to "book"
        )
        // The form receives this bookable's id and the view model's current time.
        val action = BookableFragmentDirections.toBookingForm(
            bookable.id,
            bookingViewModel.time
        )
        findNavController().navigate(action, extras)
    }

    private fun onBookingChanged(booking: Booking) {
        // Each booking event shows a new success sheet in the child fragment manager under the tag
        // "booking".
        val bottomSheet = BookingSuccessSheet.newInstance(booking)
        // The sheet's action dismisses the sheet and then navigates to the thank-you screen with
        // the id it reports.
        bottomSheet.onActionClick = { bookingId ->
            bottomSheet.dismiss()
            findNavController().navigate(BookableFragmentDirections.toThankYou(bookingId).withPopUpTo("thank_you"))
        }
        bottomSheet.show(childFragmentManager, "booking")
        // Requests a reload of the booked bookable by the id carried in the booking.
        bookingViewModel.refreshBookable(booking.bookable.id)
    }
}
