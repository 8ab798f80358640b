/*
 * Builds the calendar list: each request posted through load or refresh fetches events, and the
 * result is rebuilt with month headers. switchMap asks the repository for events using the stored
 * query and the new request. The map step inserts headers while keeping the resource status.
 * refresh copies the date range of the last posted request, so load must have run first.
 */
package com.ixretec.ixretec.ui.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.contacts.HeaderItem;

import com.ixretec.ixretec.api.model.Event;
import com.ixretec.ixretec.api.utils.ContentComparable;
import com.ixretec.ixretec.mvp.Resource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import repositories.AccountRepository;
import repositories.EventRepository;

import requests.EventRequest;

public class CalendarViewModel extends ViewModel {

    /**
     * Set only by load and read by every fetch, including those started by refresh.
     */
    private String query;
    private LiveData<Resource<List<ContentComparable>>> items;
    private LiveData<Resource<List<Event>>> events;
    /**
     * Posting a value here starts a fetch; switchMap drops the previous repository source each
     * time.
     */
    private MutableLiveData<EventRequest> request = new MutableLiveData<>();

    public CalendarViewModel(EventRepository eventRepository, AccountRepository accountRepository) {
        events = Transformations.switchMap(request, new kotlin.jvm.functions.Function1<EventRequest, LiveData<Resource<List<Event>>>>() {
            @Override
            public LiveData<Resource<List<Event>>> invoke(EventRequest request) {
                return eventRepository.getEvents(query, request);
            }
        });

        // SUCCESS and LOADING keep their status and any other status becomes an error; newList
        // stays null when the resource carries no data.
        items = Transformations.map(events, new kotlin.jvm.functions.Function1<Resource<List<Event>>, Resource<List<ContentComparable>>>() {
            @Override
            public Resource<List<ContentComparable>> invoke(Resource<List<Event>> events) {

                List<ContentComparable> newList = null;

                if (events.data != null) {
                    newList = addMonthHeaders(events.data);
                }

                if (events.status == Resource.Status.SUCCESS) {
                    return Resource.success(newList);
                }

                if (events.status == Resource.Status.LOADING) {
                    return Resource.loading(newList);
                }

                return Resource.error(events.error, newList);
            }
        });
    }

    private ArrayList<ContentComparable> addMonthHeaders(List<Event> data) {

        int currentKey;

        ArrayList<ContentComparable> payload = new ArrayList<>();
        // Reverses the caller's list in place, so events are walked in the opposite order from the
        // repository.
        Collections.reverse(data);

        // Starting from today's key means events in the current month get no header; only a change
        // of month adds one.
        Calendar now = Calendar.getInstance();
        // Year and month combined so that every month gets its own key
        currentKey = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);

        Calendar calenderCompare = Calendar.getInstance();

        for (Event event : data) {

            calenderCompare.setTime(utils.DateFormatUtils.parseDate(event.getDate()));

            // Add month header
            if (currentKey != calenderCompare.get(Calendar.YEAR) * 12 + calenderCompare.get(Calendar.MONTH)) {
                // December of year Y gives Y*12+11 and January of Y+1 gives Y*12+12, so a change
                // of year is also a new key.
                currentKey = calenderCompare.get(Calendar.YEAR) * 12 + calenderCompare.get(Calendar.MONTH);
                // The header holds the full month name and year and goes just before the first
                // event of that month; if months alternate in the list, a header appears again at
                // each switch.
                payload.add(new HeaderItem(utils.DateFormatUtils.dateFormat("MMMM yyyy").format(calenderCompare.getTime())));
                payload.add(event);
                continue;
            }

            payload.add(event);

        }

        return payload;
    }

    public LiveData<Resource<List<ContentComparable>>> getItems() {
        return items;
    }

    /**
     * After the first call has set query, later calls do nothing unless the request asks for a
     * refresh.
     */
    public void load(String query, EventRequest request) {
        if (this.query != null && !request.refresh)
            return;

        this.query = query;
        this.request.setValue(request);
    }

    /**
     * Throws NullPointerException if load never posted a request, because the range is read from
     * that request.
     */
    public void refresh() {
        EventRequest request = new EventRequest();
        EventRequest value = this.request.getValue();
        request.from = value.from;
        request.until = value.until;
        request.refresh = true;

        this.request.setValue(request);
    }

}
