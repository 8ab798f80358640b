/*
 * Emits the cached replies as an error result after a failed replies fetch, so the caller gets
 * both the failed response's error and the last stored list.
 */
package repositories;

import androidx.lifecycle.Observer;

import com.ixretec.ixretec.api.model.Reply;
import com.ixretec.ixretec.api.utils.ApiResponse;
import com.ixretec.ixretec.mvp.Resource;

import java.util.List;

class ErrorRepliesObserver implements Observer<List<Reply>> {
    final ApiRepliesObserver observer;
    final ApiResponse response;

    ErrorRepliesObserver(ApiRepliesObserver observer, ApiResponse response) {
        this.observer = observer;
        this.response = response;
    }

    @Override
    public void onChanged(List<Reply> newData) {
        // Runs on every change of the cached list while attached, so each later cache update is
        // still reported as an error.
        observer.resource.result.setValue(Resource.error(response.error, newData));
    }
}
