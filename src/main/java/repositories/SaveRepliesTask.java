/*
 * Runs on the disk executor for a successful replies response. It extracts the reply list with
 * processResponse, stores it with saveReplies, then posts PersistRepliesTask to the main thread so
 * the stored list is attached to the result again.
 */
package repositories;

import com.ixretec.ixretec.api.model.Reply;
import com.ixretec.ixretec.api.utils.ApiResponse;

import java.util.List;

class SaveRepliesTask implements Runnable {
    final ApiRepliesObserver observer;
    final ApiResponse response;

    SaveRepliesTask(ApiRepliesObserver observer, ApiResponse response) {
        this.observer = observer;
        this.response = response;
    }

    @Override
    public void run() {
        List<Reply> repliesResponse;
        // The cast is unchecked because the response field is a raw ApiResponse.
        repliesResponse = (List<Reply>) observer.resource.processResponse(response);
        observer.resource.saveReplies(repliesResponse);

        observer.resource.executors.mainThread().execute(new PersistRepliesTask(this));
    }
}
