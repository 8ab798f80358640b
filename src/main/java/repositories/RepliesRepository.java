package repositories;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.Reply;
import com.ixretec.ixretec.api.services.IssueReportingApi;
import com.ixretec.ixretec.api.services.MessagesApi;
import com.ixretec.ixretec.mvp.Resource;

import app.di.AppExecutors;
import app.json.MessagesDao;
import app.json.RepliesDao;
import livedata.NetworkOnlyResource;

import java.util.List;

import retrofit2.Call;

/**
 * Repo for replies related operations
 */
public class RepliesRepository {

    private final AppExecutors executors;
    private final MessagesApi messagesApi;
    private final IssueReportingApi issueReportingApi;
    /**
     * Package-private so RepliesResource can read and write replies directly.
     */
    final RepliesDao replyDao;
    private final MessagesDao messageDao;

    public RepliesRepository(AppExecutors executors, MessagesApi messagesApi, IssueReportingApi issueReportingApi, RepliesDao replyDao, MessagesDao messageDao) {
        this.executors = executors;
        this.messagesApi = messagesApi;
        this.issueReportingApi = issueReportingApi;
        this.replyDao = replyDao;
        this.messageDao = messageDao;
    }

    /**
     * Message ids starting with "37" go to the issue reporting API, all others to the messages
     * API. saveReplyRequest uses the same rule, so both must change together.
     */
    final Call<List<Reply>> fetchReplies(String messageId, int page, String checkUpdate) {
        if (messageId.startsWith("37")) {
            return issueReportingApi.getIssueReplies(messageId, page, checkUpdate);
        } else {
            return messagesApi.getReplies(messageId, page, checkUpdate);
        }
    }

    /**
     * Save reply to the server
     * @param messageId Message to be replied to
     * @param reply The reply to save
     *
     * @return Call object for saving the reply
     */
    private Call<Reply> saveReplyRequest(String messageId, Reply reply) {
        if (messageId.startsWith("37")) {
            return issueReportingApi.saveReply(messageId, reply);
        } else {
            return messagesApi.saveReply(messageId, reply);
        }
    }

    /**
     * Get replies resource (Fetches from DB, Network or both)
     * @param messageId id of the message to get replies for
     * @return Returns the replies resource for getting the replies.
     */
    public LiveData<Resource<List<Reply>>> getReplies(String messageId, boolean loadCache) {
        // loadCache becomes RepliesResource.forceRefresh, so true fetches from the network even
        // when replies are cached.
        return new RepliesResource(this, executors, messageId, loadCache).asLiveData();
    }

    /**
     * Save reply to list of replies available now
     *
     * @param messageId Id of message to save the reply to
     * @param reply Reply to be saved
     * @return Live data with the result of saving the reply
     */
    public LiveData<Resource<Reply>> saveReply(final String messageId, final Reply reply) {
        return new NetworkOnlyResource<Reply>() {
            @Override
            protected Call<Reply> createCall() {
                return saveReplyRequest(messageId, reply);
            }

            @Override
            public void saveCallResult(final Reply item) {
                super.saveCallResult(item);
                executors.diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The returned reply is tagged with the message id before insert so it is
                        // stored under this message. The reply count is updated only after the
                        // insert.
                        item.setMessageId(messageId);
                        replyDao.insert(new Reply[]{item});
                        messageDao.incrementReplyCount(messageId);
                    }
                });
            }
        }.asLiveData();
    }

}
