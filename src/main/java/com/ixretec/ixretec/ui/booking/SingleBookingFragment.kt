package com.ixretec.ixretec.ui.booking

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bindings.FragmentBookingBinding
import app.ui.binding.TurnoverReportRowBinding
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.survey.SurveyAnswerRenderer
import com.ixretec.ixretec.util.IssueStatusColors
import com.ixretec.ixretec.util.fromHtml
import com.ixretec.ixretec.util.getColorFromAttr as themeColor
import com.ixretec.ixretec.util.trimTrailingWhitespace
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.transition.MaterialContainerTransform
import dates.DateFormatUtils.getDateFormat
import app.image.ImageLoader
import imaging.ImageOptions
import java.util.Calendar
import app.ui.view.findViewsByTag
import app.ui.view.hide
import app.ui.view.show

class SingleBookingFragment :
    BaseFragment<FragmentBookingBinding>(R.layout.booking_fragment_booking) {

    private val bookingViewModel: BookingViewModel by hiltNavGraphViewModels(R.id.nav_booking)
    private val singleBookingViewModel by viewModels<SingleBookingViewModel>()
    private val args: BookingFragmentArgs by navArgs()

    override fun swipeRefreshLayout() = binding.swipeRefreshLayout

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBookingBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postponeEnterTransition()
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            scrimColor = 0
            containerColor = requireContext().themeColor(R.attr.colorSurface)
        }

        setHasOptionsMenu(true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_booking_single, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_booking_cancel -> {
                val action = BookingFragmentDirections.actionApprovalState(Booking.ApprovalState.CANCELLED, args.bookingId)
                findNavController().navigate(action)
                true
            }
            R.id.menu_export_booking ->{
                addToCalendar()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val cancelItem = menu.findItem(R.id.menu_booking_cancel)
        if (singleBookingViewModel.bookingLines.value?.contains("booking.booking.state.cancel") == true) {
            cancelItem.isVisible = true
            cancelItem.isEnabled = true
        } else {
            cancelItem.isVisible = false
            cancelItem.isEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutInflater = LayoutInflater.from(requireContext())

        ViewCompat.setTransitionName(binding.swipeRefreshLayout, "booking${args.bookingId}")

        bookingViewModel.serviceName.observe(viewLifecycleOwner) { }

        var noService = false

        singleBookingViewModel.booking.observe(viewLifecycleOwner) { booking ->
            if (booking != null) {
                startPostponedEnterTransition()

                val calendarStart = Calendar.getInstance()
                calendarStart.time = booking.startDate
                val calendarEnd = Calendar.getInstance()
                calendarEnd.time = booking.endDate

                val isAllDay =
                    calendarStart[Calendar.HOUR_OF_DAY] == 0 && calendarEnd[Calendar.HOUR_OF_DAY] == 0

                val datePattern = if (isAllDay) "" else ""
                val timePattern = if (isAllDay) "" else ""
    
                val dFormat = getDateFormat(datePattern)
                val tFormat = getDateFormat(timePattern)
                binding.start.text = dFormat.format(booking.startDate)
                binding.startTime.text = tFormat.format(booking.startDate)
                if (isAllDay) {
                    binding.end.text = dFormat.format(booking.endDateInclusive)
                    binding.endTime.text = tFormat.format(booking.endDateInclusive)
                } else {
                    binding.end.text = dFormat.format(booking.endDate)
                    binding.endTime.text = tFormat.format(booking.endDate)
                }
                binding.name.text = booking.bookable.name.fromHtml()
                binding.orderNum.text = booking.bookingPrefixNumber
                binding.labelTxt.text = booking.formattedDate
                binding.durationTxt.text = booking.duration

                val account = booking.account
                val company = booking.company
                binding.subTitleTxt.text = TextUtils.concat(account.name.fromHtml(), " | ", company.name.fromHtml())

                if (booking.shouldShowApprovalState()){
                    binding.statusRow.show();
                    IssueStatusColors.applyApprovalStyle(binding.status, booking.approvalState);
                }else{
                    binding.statusRow.hide();
                }

                if (booking.price != null) {
                    binding.priceRow.show()
                    binding.priceTxt.text = booking.price.formattedValue
                } else {
                    binding.priceRow.hide()
                }

                if (booking.bookable.policy.isNullOrEmpty()){
                    binding.noticePolicy.hide()
                }else{
                    binding.noticePolicy.show()
                    binding.policyTxt.text = booking.bookable.policy.fromHtml().trimTrailingWhitespace()
                }

                if (booking.bookable.note.isNullOrEmpty()){
                    binding.noticeNote.hide()
                }else{
                    binding.noticeNote.show()
                    binding.noteTxt.text = booking.bookable.note.fromHtml().trimTrailingWhitespace()
                }

                val bookable = booking.bookable
                ViewCompat.setTransitionName(binding.bookableCard.root, "bookable_${bookable.id}")

                (activity as AppCompatActivity).supportActionBar!!.title = bookable.name.fromHtml()

                binding.bookableCard.slotGroup.hide()
                binding.bookableCard.bookableInfo.hide()
                binding.bookableCard.titleTxt.text = bookable.name.fromHtml()
                binding.bookableCard.categoryTxt.text = bookable.category.name.fromHtml()

                binding.bookableCard.categoryIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), bookable.category.getIconRes(requireContext())))

                ImageLoader.with(requireContext())
                    .load(bookable.coverImage)
                    .placeholder(R.drawable.service_placeholder)
                    .apply(ImageOptions.options())
                    .error(R.drawable.service_placeholder)
                    .into(binding.bookableCard.cover)

                binding.bookableCard.root.setOnClickListener { bookableRoot ->
                    val extras = FragmentNavigatorExtras(binding.bookableCard.root to "bookable_${bookable.id}")
                    findNavController().navigate(BookingFragmentDirections.actionToBookable(booking.bookable.id, "booking"), extras)
                }

                binding.reportTable.findViewsByTag("turnover_question_row").forEach { v ->
                    binding.reportTable.removeView(v)
                }
                val questionRealm = booking.bookable.questions
                if (questionRealm != null) {
                    for (question in questionRealm) {
                        val rowLayout = TurnoverReportRowBinding.inflate(layoutInflater)
                        rowLayout.fieldLabel.text = question.question.fromHtml()
                        val answers = booking.bookingAnswers
                        if (answers != null) {
                            val answer = answers.firstOrNull { it.questionId == question.id }
                            if (answer != null) {
                                val container = rowLayout.fieldValue
                                SurveyAnswerRenderer.renderAnswer(requireContext(), question, answer, container)
                            }
                        }
                        binding.reportTable.addView(rowLayout.root)
                    }
                }

                if (booking.permissions.contains("booking.booking.state.edit")){
                    /// Show button wrapper
                    binding.approvalButtons.show();

                    binding.approved.setOnClickListener{ view ->
                        val action = BookingFragmentDirections.actionApprovalState(Booking.ApprovalState.APPROVED, booking.id)
                        findNavController().navigate(action)
                    }

                    binding.declined.setOnClickListener { view ->
                        val action = BookingFragmentDirections.actionApprovalState(Booking.ApprovalState.DECLINED, booking.id)
                        findNavController().navigate(action)
                    }

                }else{
                    binding.approvalButtons.hide()
                }

                noService = bookingViewModel.serviceName.value == null
                bookingViewModel.setServiceQuery(booking.communityId, booking.serviceId, bookingViewModel.serviceName.value == null)
            }

            if (booking == null || noService) {
                refresh()
            }
        }

        singleBookingViewModel.bookingLines.observe(viewLifecycleOwner) {
            
            (activity as AppCompatActivity?)?.invalidateOptionsMenu()

        }
    }

    override fun refresh() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            singleBookingViewModel.refreshBooking(args.bookingId).observe(viewLifecycleOwner) { resource ->
                swipeRefreshLayout().isRefreshing = resource.status == Resource.Status.LOADING
                if (resource.status == Resource.Status.ERROR) {
                    showError(resource)
                }
            }
        }
    }

    private fun addToCalendar() {
        val booking = singleBookingViewModel.booking.value
        booking?.let {
            val beginTime = Calendar.getInstance()
            beginTime.time = booking.startDate
            val endTime = Calendar.getInstance()
            endTime.time = booking.endDate

            val allDay = beginTime[Calendar.HOUR_OF_DAY] == 0 &&
                endTime[Calendar.HOUR_OF_DAY] == 0

            val intent = Intent(Intent.ACTION_INSERT)
                .setData(Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.timeInMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.timeInMillis)
                .putExtra(Events.TITLE, booking.bookable.name)
                .putExtra(
                    Events.DESCRIPTION, getString(R.string.base_url)+"/"+booking.communityId+"/booking/"+booking.serviceId+"/bookings/"+booking.id
                )
            if (!booking.bookable.location.isNullOrEmpty()) {
                intent.putExtra(Events.EVENT_LOCATION, booking.bookable.location)
            }
            if (allDay) {
                intent.putExtra(Events.ALL_DAY, true)
            }
            intent.putExtra(Events.AVAILABILITY, Events.AVAILABILITY_FREE)
            startActivity(intent)
        }
    }
}
