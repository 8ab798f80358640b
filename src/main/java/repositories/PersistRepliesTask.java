/*
 * Runs on the main thread after replies are saved, and attaches a fresh cached replies source to
 * the resource's result.
 */
package repositories;

class PersistRepliesTask implements Runnable {
    final SaveRepliesTask saveTask;

    PersistRepliesTask(SaveRepliesTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        saveTask.observer.resource.result.addSource(saveTask.observer.resource.loadCached(),
                new PersistedRepliesObserver(this));
    }
}
