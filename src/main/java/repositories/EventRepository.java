/*
 * Gives access to events and their messages, mixing network-only calls with a cache-backed event
 * list. getEvents emits the stored events and fetches from the server when the store is empty or
 * the request asks for a refresh, then writes the result to the events table. attendEvent and
 * saveMessage send a change and then reload or store the related message. fetchMessage and
 * saveMessage write to both the messages and events tables on the disk executor.
 */
package repositories;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Event;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.Presence;
import com.ixretec.ixretec.api.services.EventsApi;
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer;
import com.ixretec.ixretec.mvp.Resource;

import app.di.AppExecutors;
import app.json.EventsDao;
import app.json.MessagesDao;
import livedata.NetworkBoundResource;
import livedata.NetworkOnlyResource;

import java.util.List;

import requests.EventRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventRepository {
    private final EventsApi eventsApi;
    private final MessagesDao messageDao;
    private final AppExecutors executors;
    private final CompleteMessageTransformer transformer;
    private final EventsDao eventDao;


    public EventRepository(AppExecutors executors, EventsApi eventsApi, EventsDao eventDao, MessagesDao messageDao, CompleteMessageTransformer transformer) {
        this.eventsApi = eventsApi;
        this.messageDao = messageDao;
        this.executors = executors;
        this.transformer = transformer;
        this.eventDao = eventDao;
    }

    /**
     * After a successful attend call, the event is reloaded through fetchMessage using the event
     * id as the message id; the returned Presence itself is not stored.
     */
    public LiveData<Resource<Presence>> attendEvent(final Event event, final Presence presence) {
        return new NetworkOnlyResource<Presence>() {
            @Override
            protected Call<Presence> createCall() {
                return eventsApi.attend(event.getId(), presence);
            }

            @Override
            public void saveCallResult(Presence item) {
                fetchMessage(event.getId());
            }
        }.asLiveData();
    }

    /**
     * Network only: the attendee list is returned to the caller and never stored.
     */
    public LiveData<Resource<List<Presence>>> getAttendees(final Event event) {
        return new NetworkOnlyResource<List<Presence>>() {
            @Override
            protected Call<List<Presence>> createCall() {
                return eventsApi.getAttendees(event.getId(), null);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<Event>>> getEvents(final String getter, final EventRequest query) {
        return new NetworkBoundResource<List<Event>, List<Event>>(executors) {
            @Override
            protected LiveData<List<Event>> loadCached() {
                return eventDao.observeAllEvents();
            }

            @Override
            protected void saveCallResult(List<Event> data) {
                // With refresh set, upsertList updates rows already stored; otherwise insertList
                // adds the fetched list.
                if (query.refresh) {
                    eventDao.upsertList(data);
                } else {
                    eventDao.insertList(data);
                }
            }

            @Override
            protected Call<List<Event>> createCall() {
                // query.from and query.until bound the range that the server is asked for.
                return eventsApi.getEvents(getter, "latest_replies,latest_interested,latest_registered,poll.latest_votes", true, false, query.from, query.until);
            }

            @Override
            protected boolean shouldFetch(List<Event> data) {
                // For example, with 5 cached events and refresh false, no fetch happens and only
                // the cache is shown; an empty or null cache, or refresh true, fetches.
                return data == null || data.size() == 0 || query.refresh;
            }
        }.asLiveData();
    }

    /**
     * Only a successful response is stored; unsuccessful responses and failures do nothing. The
     * body is cast to Event, so the returned Message must be an Event instance.
     */
    public void fetchMessage(final String messageId) {
        eventsApi.getMessage(messageId, "latest_replies,latest_interested,latest_registered,poll.latest_votes").enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, final Response<Message> response) {
                if (response.isSuccessful()) {
                    executors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            messageDao.insert(transformer.toCompleteMessage(response.body()));
                            eventDao.insertEvents((Event) response.body());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {

            }
        });
    }


    /**
     * The server result is returned through the network-only resource. super.saveCallResult runs
     * first, then the message is stored on the disk executor as a complete message and as an
     * event.
     */
    public LiveData<Resource<Message>> saveMessage(final String id, final Event event, final Boolean sendPush) {
        return new NetworkOnlyResource<Message>() {
            @Override
            protected Call<Message> createCall() {
                return eventsApi.saveMessage(id, event, sendPush);
            }

            @Override
            public void saveCallResult(final Message message) {
                super.saveCallResult(message);

                executors.diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        CompleteMessage completeMessage = transformer.toCompleteMessage(message);
                        messageDao.insert(new CompleteMessage[]{completeMessage});
                        // The cast requires the saved Message to be an Event instance.
                        eventDao.insertEvents(new Event[]{(Event) message});
                    }
                });
            }
        }.asLiveData();
    }
}
