/*
 * Loads and updates issues. getIssues emits the stored issues and fetches the first page when the
 * store is empty or the filter asks for a reset. loadIssuesPage fetches a later page with a score
 * cursor and adds it to the store. loadMessage reloads one issue and stores it both as an issue
 * and as a complete message. saveMessage and updateStatus send changes through the network-only
 * resource, then store the saved message or reload the issue. Async callbacks write on the disk
 * executor and do nothing on failure.
 */
package repositories;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Issue;
import com.ixretec.ixretec.api.model.IssueType;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.Status;
import com.ixretec.ixretec.api.services.IssuesApi;
import com.ixretec.ixretec.api.services.MessagesApi;
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer;
import com.ixretec.ixretec.mvp.Resource;

import app.di.AppExecutors;
import app.json.IssuesDao;
import app.json.MessagesDao;
import livedata.NetworkBoundResource;
import livedata.NetworkOnlyResource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssueRepository {
    private IssuesApi issuesApi;
    private IssuesDao issueDao;
    private AppExecutors executors;
    private MessagesApi messagesApi;
    private MessagesDao messageDao;
    private CompleteMessageTransformer transformer;


    public IssueRepository(AppExecutors executors, IssuesDao issueDao, IssuesApi issuesApi, MessagesApi messagesApi, MessagesDao messageDao, CompleteMessageTransformer transformer) {
        this.issuesApi = issuesApi;
        this.issueDao = issueDao;
        this.executors = executors;
        this.messagesApi = messagesApi;
        this.messageDao = messageDao;
        this.transformer = transformer;
    }

    /**
     * Network only: issue types are returned to the caller and never stored.
     */
    public LiveData<Resource<List<IssueType>>> getIssueTypes(String id) {
        return new NetworkOnlyResource<List<IssueType>>() {
            @Override
            protected Call<List<IssueType>> createCall() {
                return issuesApi.getIssueTypes(id, null);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<Issue>>> getIssues(IssueFilter query) {
        return new NetworkBoundResource<List<Issue>, List<Issue>>(executors) {
            @Override
            protected LiveData<List<Issue>> loadCached() {
                return issueDao.getAll();
            }

            @Override
            protected void saveCallResult(List<Issue> data) {
                // A reset writes with insertAll; otherwise insert adds the page to the stored
                // issues.
                if (query.reset) {
                    issueDao.insertAll(data);
                } else {
                    issueDao.insert(data);
                }
            }

            @Override
            protected boolean shouldFetch(List<Issue> data) {
                // reset both forces a fetch and picks the insertAll path, so a filter change is
                // never served from the cache alone.
                return data == null || data.isEmpty() || query.reset;
            }

            @Override
            protected Call<List<Issue>> createCall() {
                // The first page passes a null cursor; a null issue type sends a null id instead
                // of failing.
                return issuesApi.getIssues(query.query, "latest_replies,latest_interested", null, null, null, query.assignedToMe, query.reportedByMe, query.issueType == null ? null : query.issueType.getId(), query.category, query.status);
            }
        }.asLiveData();
    }

    /**
     * The filter's score must be set. The page is only written to the store; nothing is returned,
     * and the caller sees it only through what observes the issue table.
     */
    public void loadIssuesPage(IssueFilter query) {
        // The cursor sits just below the score of the last issue shown: score 42 sends cursor 41.
        Long cursor = query.score - 1L;

        issuesApi.getIssues(query.query, "latest_replies,latest_interested", cursor, null, null, query.assignedToMe, query.reportedByMe, query.issueType == null ? null : query.issueType.getId(), query.category, query.status).enqueue(new Callback<List<Issue>>() {
            @Override
            public void onResponse(Call<List<Issue>> call, final Response<List<Issue>> response) {
                if (response.isSuccessful()) {
                    executors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The fetched page is added with insert, the same path as a non-reset
                            // getIssues save.
                            issueDao.insert(response.body());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<Issue>> call, Throwable t) {
                // Failures are ignored.
            }
        });
    }

    /**
     * The body is cast to Issue, so the returned Message must be an Issue instance. The issue row
     * is written before the complete message.
     */
    public void loadMessage(String messageId) {
        messagesApi.getMessage(messageId, "targets.companies,latest_replies,latest_interested,latest_registered,poll.latest_votes").enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, final Response<Message> response) {
                if (response.isSuccessful()) {
                    executors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            issueDao.insert((Issue) response.body());
                            messageDao.insert(transformer.toCompleteMessage(response.body()));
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
     * The server result is returned through the network-only resource. After super.saveCallResult,
     * the message is stored on the disk executor both as a complete message and as an issue.
     */
    public LiveData<Resource<Message>> saveMessage(final String id, final Issue issue) {
        return new NetworkOnlyResource<Message>() {
            @Override
            protected Call<Message> createCall() {
                return messagesApi.saveMessage(id, issue, false);
            }

            @Override
            public void saveCallResult(final Message message) {

                super.saveCallResult(message);
                executors.diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        CompleteMessage completeMessage = transformer.toCompleteMessage(message);
                        messageDao.insert(new CompleteMessage[]{completeMessage});
                        issueDao.insert(new Issue[]{(Issue) message});
                    }
                });
            }
        }.asLiveData();
    }

    /**
     * The call returns no body. On success the issue is reloaded by loadMessage, with the issue id
     * as the message id, so the stored issue picks up the server's state.
     */
    public LiveData<Resource<Void>> updateStatus(final Issue issue, final Status status) {
        return new NetworkOnlyResource<Void>() {
            @Override
            protected Call<Void> createCall() {
                return issuesApi.updateStatus(issue.getId(), status);
            }

            @Override
            public void saveCallResult(Void value) {
                super.saveCallResult(value);
                loadMessage(issue.getId());
            }
        }.asLiveData();
    }
}
