/*
 * Dispatches each Resource from LiveData to hooks chosen by its status; subclasses implement the
 * three status callbacks and may override the two optional hooks.
 */
package com.ixretec.ixretec.mvp;

import androidx.lifecycle.Observer;

public abstract class ResourceObserver<T extends Resource> implements Observer<T> {


    public abstract void onLoading(T resource);

    public abstract void onError(T resource);

    public abstract void onSuccess(T resource);

    @Override
    public void onChanged(T resource) {
        // A null emission calls no hook at all.
        if(resource == null) return;
        // Runs first for any status whenever data is present, so a LOADING resource that already
        // carries data reaches it too.
        if (resource.data != null) onResourceReceived(resource);
        if (resource.status != Resource.Status.LOADING) onComplete(resource);
        switch (resource.status) {
            case SUCCESS:
                onSuccess(resource);
                return;
            case LOADING:
                onLoading(resource);
                return;
            case ERROR:
                onError(resource);
                return;
        }
    }

    public void onResourceReceived(T resource){

    }

    /** Told when a load ends, with success or error, before that status's callback. */
    public void onComplete(T resource) {
    }
}
