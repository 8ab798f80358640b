/*
 * Runs a booking form. A chosen bookable id loads the bookable, its survey questions and a paged
 * slot-selection form from the API. The bookable id, the page cursor and the selected period range
 * are held in state flows and combined into a SlotQuery, and any change to them restarts the slot
 * request. Screens observe LiveData views of these flows. createBooking reads the current
 * selection and the survey answers, so setBookable must have been called and a slot form with both
 * period keys must be loaded first.
 */
package com.ixretec.ixretec.ui.booking.form

import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.CreateBooking
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.chainelsbv.ixretec.diskuss.R
import form.FormViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import repositories.AccountRepository
import repositories.BookingRepository2
import java.util.Calendar
import java.util.Date

class CreateBookingViewModel(
        accountRepository: AccountRepository,
        private val bookingRepository: BookingRepository2,
        private val bookingApi: BookingApi,
) : FormViewModel() {

    private val account = accountRepository.getAccountFlow().filterNotNull()
            .asLiveData(viewModelScope.coroutineContext)

    private val bookableIdFlow = MutableStateFlow<String?>(null)
    /**
     * Nothing below emits until setBookable supplies an id, because null ids are filtered out
     * here.
     */
    private val bookableIdState = bookableIdFlow.filterNotNull()
    private val bookables = bookableIdState.flatMapLatest(
            bookingRepository::observeBookable).filterNotNull()

    private val reportingTitle = bookables.map {
        TurnoverReportingViewModel.FormattedTitle(
                R.string.book_bookable, it.name)
    }.asLiveData(viewModelScope.coroutineContext)

    private val surveyQuestions = this.formItems.asLiveData(viewModelScope.coroutineContext)

    private val bookingScheme = bookables.map { it.scheme }.asLiveData(viewModelScope.coroutineContext)

    private val pageFlow = MutableStateFlow<Int?>(null)
    private val periodRangeFlow =
            MutableStateFlow<Pair<TurnoverPeriod, TurnoverPeriod>?>(null)

    /**
     * Page and range are state flows that start at null, so the first query goes out as soon as an
     * id exists, with no page and no range; distinctUntilChanged compares SlotQuery by value and
     * skips repeated identical queries.
     */
    private val slotQueryFlow =
            combine(bookableIdState, pageFlow, periodRangeFlow) { bookableId, from, range ->
                SlotQuery(
                        bookableId,
                        from,
                        range?.first?.id,
                        range?.second?.id)
            }.distinctUntilChanged()

    /**
     * flatMapLatest cancels an in-flight request when a newer query arrives, so only the latest
     * query's results reach slotForm.
     */
    private val slotFormFlow: Flow<Resource<com.ixretec.ixretec.api.model.BookingSlotSelection>> = slotQueryFlow.flatMapLatest { query ->
        flow {
            // The last loaded form is carried into the loading and error states so the screen
            // keeps showing it rather than going blank.
            val previousData = getSlotForm().value?.data
            emit(Resource.loading(previousData))
            try {
                val response =
                    bookingApi.getBookingSlotSelectionForm(
                        query.bookableId,
                        query.from,
                        query.startPeriod,
                        query.endPeriod)
                if (response.isSuccessful) {
                    emit(Resource.success(response.body()!!))
                } else {
                    // Every non-successful HTTP response maps to SERVER_ERROR, whatever its status
                    // code.
                    emit(Resource.error(ApiError(Resource.ErrorType.SERVER_ERROR, null), previousData))
                }
            } catch (exception: Throwable) {
                // Thrown exceptions, such as network failures, are turned into an ApiError by
                // ApiResponse.
                emit(Resource.error(ApiResponse<Any>(exception).error!!,
                                    previousData))
            }
        }
    }
    /**
     * Several methods read the current value of this LiveData, which stays null until an observer
     * has made it collect a result.
     */
    private val slotForm = slotFormFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Both are null until a form with data has loaded.
     */
    private val selection = slotForm.map { it.data?.selection }
    private val price = slotForm.map { it.data?.price }

    /**
     * A bookable without questions yields an empty list, not null.
     */
    override fun getQuestions(): Flow<List<SurveyQuestion>> =
        bookables.map { it.questions ?: listOf() }

    private var date: Date? = null

    init {
        answers.map { it.values.toList() }
    }

    fun getAccount() = account

    fun getBookables() = bookables

    fun getReportingTitle() = reportingTitle

    fun getSurveyQuestions() = surveyQuestions

    fun getScheme() = bookingScheme

    fun getDate() = date

    fun getPrice() = price

    fun getSlotForm() = slotForm

    fun getSelection() = selection

    /**
     * Each call returns a new LiveData that runs once observed: it emits loading, then the
     * repository result. The !! reads throw if no bookable is set or the selection lacks a period
     * key.
     */
    fun createBooking() = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loading<Booking>(null))

        val bookableId = bookableIdFlow.value!!

        val formAnswers = answers
        val surveySubmission = SurveySubmissionRequest(formAnswers.value.values.toList())

        val currentSelection = selection.value!!
        val createBooking = CreateBooking(
            surveySubmission,
            currentSelection.startPeriodKey!!,
            currentSelection.endPeriodKey!!)

        emit(bookingRepository.createBooking(bookableId, createBooking))
    }

    /**
     * Updates the selected period range for the clicked slot. Clicking a period that matches the
     * current range clears it, clicking one of the range's ends shrinks the range at that end, and
     * clicking a period outside the range extends the range to include it.
     */
    fun updatePeriodRange(slotRowSlot: BookingSlotRowSlot) {
        // Example with no range set: clicking P sets the range to P..P. Clicking P again leaves
        // the first branch unless P's end equals its start, so it goes to the else branch. If the
        // loaded selection lists only P, both ends become null and the range clears.
        val period = slotRowSlot.period

        val rangeState = periodRangeFlow.value
        val currentFirst = rangeState?.first
        val currentLast = rangeState?.second

        // The start is kept unless the click is earlier or no range exists, and the end is kept
        // unless the click is later. So with range P2..P4, clicking P6 gives P2..P6, clicking P1
        // gives P1..P4, and clicking P3 leaves the range unchanged.
        var updatedFirst: TurnoverPeriod? =
            if (currentFirst != null && period.startDate >= currentFirst.startDate) currentFirst
            else period
        var updatedLast: TurnoverPeriod? =
            if (currentLast != null && period.startDate <= currentLast.startDate) currentLast
            else period

        if (period.startDate == currentFirst?.startDate && period.endDate == currentLast?.startDate) {
            // Clicked period matches the current range, hence reset
            updatedFirst = null
            updatedLast = null
        } else {
            val selection = slotForm.value?.data?.selection
            val selectedPeriods = selection?.selectedPeriods ?: listOf()

            if (period.startDate == currentFirst?.startDate) {
                // Clicked the first period: move the start to the next selected period.

                updatedFirst = selectedPeriods.getOrNull(1) // (second selected period)
            }

            if (period.startDate == currentLast?.startDate) {
                // Clicked the last period: move the end to the previous selected period.

                updatedLast = selectedPeriods.dropLast(1).lastOrNull() // (second to last selected period)
            }
        }

        // Only a complete pair is stored; losing either end clears the whole range, and the new
        // value triggers a fresh slot query.
        periodRangeFlow.value =
                if (updatedFirst != null && updatedLast != null) Pair(updatedFirst!!, updatedLast!!) else null
    }

    fun nextPage() {
        // This does nothing while no form is loaded; the server's paging values become the next
        // query cursor.
        slotForm.value?.data?.paging?.let { pageFlow.value = it.next }
    }

    fun previousPage() {
        slotForm.value?.data?.paging?.let { pageFlow.value = it.prev }
    }

    fun clearPeriodRange() {
        periodRangeFlow.value = null
    }

    fun setPageFromDate(dateInput: Date) {
        // The page cursor is the date in whole seconds, so 90_500 ms becomes 90.
        pageFlow.value = (dateInput.time / 1000).toInt()
    }

    fun setDate(dateInput: Date?) {
        this.date = dateInput
    }

    /**
     * The range is cleared before the page changes, so a new bookable never inherits an old
     * selection. A null calendar leaves the previous page cursor in place.
     */
    fun setBookable(bookableId: String, calendar: Calendar?) {
        bookableIdFlow.value = bookableId
        periodRangeFlow.value = null
        calendar?.run {
            setPageFromDate(time)
            setDate(getTime())
        }
        reset()
    }

    /**
     * Value equality here is what lets distinctUntilChanged skip duplicate requests; from is the
     * page cursor, and the period fields carry period ids.
     */
    data class SlotQuery(val bookableId: String,
                         val from: Int?,
                         val startPeriod: String?,
                         val endPeriod: String?)

}
