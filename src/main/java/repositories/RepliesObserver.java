/*
 * Forwards each cached replies list to the resource's result as a success while a network load is
 * running. loadFromDb attaches it, and ApiRepliesObserver removes it.
 */
package repositories;

import androidx.lifecycle.Observer;

import com.ixretec.ixretec.api.model.Reply;
import com.ixretec.ixretec.mvp.Resource;

import java.util.List;

class RepliesObserver implements Observer<List<Reply>> {
    final RepliesResource resource;

    RepliesObserver(RepliesResource repliesResource) {
        this.resource = repliesResource;
    }

    @Override
    public void onChanged(List<Reply> replies) {
        resource.result.setValue(Resource.success(replies));
    }
}
