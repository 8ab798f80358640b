/*
 * Handles the server's answer to a replies request that RepliesResource.loadFromDb starts. It
 * first detaches both the network source and the cached source from the resource's result. On
 * success it hands the response to SaveRepliesTask on the disk executor, and when another page is
 * announced it starts a new load. On failure it marks the fetch failed and re-emits the cached
 * replies as an error through ErrorRepliesObserver.
 */
package repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ixretec.ixretec.api.model.Reply;
import com.ixretec.ixretec.api.utils.ApiResponse;

import java.util.List;

class ApiRepliesObserver implements Observer<ApiResponse<List<Reply>>> {
    final RepliesResource resource;
    final LiveData dbSource;
    final LiveData apiSource;

    ApiRepliesObserver(RepliesResource repliesResource, LiveData apiSource, LiveData dbSource) {
        this.resource = repliesResource;
        this.apiSource = apiSource;
        this.dbSource = dbSource;
    }

    @Override
    public void onChanged(ApiResponse<List<Reply>> response) {
        // Removing both sources stops RepliesObserver from emitting the cached list while the
        // answer is handled; the success path later attaches a fresh cached source through
        // PersistRepliesTask.
        resource.result.removeSource(apiSource);
        resource.result.removeSource(dbSource);

        if (response.isSuccessful()) {
            resource.executors.diskIO().execute(new SaveRepliesTask(this, response));
            // A next page of null or 0 ends paging. For example, a next page of 3 stores 3, so the
            // next createCall asks for page 3, and loadFromDb re-attaches the cache and fetches
            // again.
            if (response.getNextPage() != null && response.getNextPage() != 0) {
                resource.nextPage = response.getNextPage();
                // Additional pages available, continue to fetch those
                // fetch from db then continue
                resource.loadFromDb(dbSource);
            }
        } else {
            resource.onFetchFailed();
            // Re-attaching the cached source means its latest list reaches ErrorRepliesObserver,
            // so the error still carries stored data.
            resource.result.addSource(dbSource,
                    new ErrorRepliesObserver(this, response));
        }
    }
}
