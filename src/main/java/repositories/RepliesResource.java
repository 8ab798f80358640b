/*
 * Loads the replies of one message from the store and from the server, page by page. shouldFetch
 * decides from the cached list whether to fetch. loadFromDb re-emits the stored list while a
 * request for the current nextPage runs. ApiRepliesObserver, SaveRepliesTask, PersistRepliesTask
 * and PersistedRepliesObserver carry the answer into storage and back to the result. nextPage is
 * shared state: ApiRepliesObserver sets it and createCall reads it.
 */
package repositories;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.Reply;
import com.ixretec.ixretec.api.utils.ApiResponse;

import app.di.AppExecutors;
import livedata.NetworkBoundResource;

import java.util.List;

import retrofit2.Call;

class RepliesResource extends NetworkBoundResource<List<Reply>, List<Reply>> {
    final RepliesRepository repliesRepository;
    final String messageId;
    /**
     * Starts at 0, so the first request asks for page 0.
     */
    int nextPage;
    /**
     * Set from the loadCache argument of RepliesRepository.getReplies.
     */
    final boolean forceRefresh;

    RepliesResource(RepliesRepository repliesRepository, AppExecutors executors, String messageId, boolean forceRefresh) {
        super(executors);
        this.repliesRepository = repliesRepository;
        this.messageId = messageId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    protected LiveData<List<Reply>> loadCached() {
        return repliesRepository.replyDao.loadReplies(messageId);
    }


    @Override
    protected Call<List<Reply>> createCall() {
        return repliesRepository.fetchReplies(messageId, nextPage, null);
    }



    /**
     * Replaces every stored reply of the message with this list, after tagging each reply with the
     * message id.
     */
    @Override
    protected void saveCallResult(List<Reply> item) {
        for(Reply r: item) {
            r.setMessageId(messageId);
        }
        repliesRepository.replyDao.replaceReplies(messageId, item);
    }

    @Override
    protected void loadFromDb(LiveData<List<Reply>> dbSource) {

        // The request is created before the sources are attached, so the cached list shows while
        // it runs.
        LiveData<ApiResponse<List<Reply>>> apiResponse = fetchFromNetwork();

        // we re-attach dbSource as a new source, it will dispatch its latest value quickly
        result.addSource(dbSource, new RepliesObserver(this));

        // ApiRepliesObserver gets both sources so it can detach them once the response arrives.
        result.addSource(apiResponse, new ApiRepliesObserver(this, apiResponse, dbSource));

    }

    /**
     * SaveRepliesTask calls this on the disk executor. Unlike saveCallResult it inserts without
     * replacing, so each page adds to the earlier ones.
     */
    protected void saveReplies(List<Reply> replies) {
        for(Reply r: replies) {
            r.setMessageId(messageId);
        }
        repliesRepository.replyDao.insertReplies(replies);
    }


    @Override
    protected boolean shouldFetch(List<Reply> data) {
        // A null or empty cached list, or forceRefresh, triggers a fetch.
        return data == null || data.isEmpty() || forceRefresh;
    }
}
