/*
 * Emits each value of the cached replies source that PersistRepliesTask attaches as a success. The
 * list saved after a fetch, and any later change to it, reach the caller.
 */
package repositories;

import androidx.lifecycle.Observer;

import com.ixretec.ixretec.api.model.Reply;
import com.ixretec.ixretec.mvp.Resource;

import java.util.List;

class PersistedRepliesObserver implements Observer<List<Reply>> {
    final PersistRepliesTask task;
    PersistedRepliesObserver(PersistRepliesTask task) {
        this.task = task;
    }

    @Override
    public void onChanged(List<Reply> db) {
        // Stored replies are emitted as success.
        task.saveTask.observer.resource.result.setValue(Resource.success(db));
    }
}
