/*
 * Tracks three request slots, one per RequestType, and each slot holds the running request, the
 * last failure and a status. runIfNotRunning claims a slot under the lock and runs the request.
 * The request's Callback later calls recordResult, which frees the slot and stores the outcome.
 * retryAllFailed hands stored failures back to runIfNotRunning on the executor. Every change
 * builds a StatusReport under the lock and delivers it to the listeners after the lock is
 * released.
 */
package com.ixretec.ixretec.util;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps at most one running request per {@link RequestType} for a paged list, remembers failed
 * ones so they can be retried, and reports the state of all types to listeners (the helper of
 * Google's paging samples).
 */
public class PagingRequestHelper {
    private final Object lock = new Object();
    private final Executor retryService;
    /**
     * Indexed by RequestType ordinal, so there must be exactly one queue per enum constant. Adding
     * a type needs another entry here and in prepareStatusReportLocked.
     */
    @GuardedBy("lock")
    private final RequestQueue[] requestQueues = new RequestQueue[]{
            new RequestQueue(), new RequestQueue(), new RequestQueue()};
    /**
     * Copy-on-write lets listeners be added from any thread while a report is being dispatched,
     * because each dispatch iterates over a snapshot.
     */
    @NonNull
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * @param retryService the executor failed requests are run again on
     */
    public PagingRequestHelper(@NonNull Executor retryService) {
        this.retryService = retryService;
    }

    /**
     * Adds a listener, told of every later change of state.
     */
    @AnyThread
    public boolean addListener(@NonNull Listener listener) {
        return listeners.add(listener);
    }

    /**
     * Runs the request unless one of the same type is running. The request runs on the calling
     * thread and reports through its callback; a failure is kept for {@link #retryAllFailed()}.
     *
     * @return true if the request was run
     */
    @AnyThread
    public boolean runIfNotRunning(@NonNull RequestType type, @NonNull Request request) {
        // Listeners are checked before the lock is taken, so no report is built when nobody
        // listens.
        boolean hasListeners = !listeners.isEmpty();
        StatusReport report = null;
        synchronized (lock) {
            RequestQueue queue = requestQueues[type.ordinal()];
            // A second request of a type that is already running is refused and never runs. A
            // request of another type may run alongside.
            if (queue.running != null) {
                return false;
            }
            queue.running = request;
            queue.status = Status.RUNNING;
            // Starting a request discards any failure kept for its type, so retryAllFailed will
            // not also rerun that failure.
            queue.failed = null;
            queue.lastError = null;
            if (hasListeners) {
                report = prepareStatusReportLocked();
            }
        }
        // Listeners run after the lock is released, so slow listener code never holds up other
        // threads waiting for the lock.
        if (report != null) {
            dispatchReport(report);
        }
        final RequestWrapper wrapper = new RequestWrapper(request, this, type);
        // The request runs on the calling thread. If it records its result before returning, the
        // slot is already free when this method returns true.
        wrapper.run();
        return true;
    }

    @GuardedBy("lock")
    private StatusReport prepareStatusReportLocked() {
        // The order 0, 1, 2 matches INITIAL, BEFORE, AFTER, which is the order getErrorFor indexes
        // by.
        Throwable[] errors = new Throwable[]{
                requestQueues[0].lastError,
                requestQueues[1].lastError,
                requestQueues[2].lastError
        };
        return new StatusReport(
                getStatusForLocked(RequestType.INITIAL),
                getStatusForLocked(RequestType.BEFORE),
                getStatusForLocked(RequestType.AFTER),
                errors
        );
    }

    @GuardedBy("lock")
    private Status getStatusForLocked(RequestType type) {
        return requestQueues[type.ordinal()].status;
    }

    private void recordResult(@NonNull RequestWrapper wrapper, @Nullable Throwable throwable) {
        StatusReport report = null;
        final boolean success = throwable == null;
        boolean hasListeners = !listeners.isEmpty();
        synchronized (lock) {
            RequestQueue queue = requestQueues[wrapper.type.ordinal()];
            queue.running = null;
            // On success the stored error becomes null, so the next report clears any earlier
            // failure of this type.
            queue.lastError = throwable;
            if (success) {
                queue.failed = null;
                queue.status = Status.SUCCESS;
            } else {
                // The whole wrapper is kept, not just the request, so that retry knows which type
                // to run it under.
                queue.failed = wrapper;
                queue.status = Status.FAILED;
            }
            if (hasListeners) {
                report = prepareStatusReportLocked();
            }
        }
        if (report != null) {
            dispatchReport(report);
        }
    }

    private void dispatchReport(StatusReport report) {
        for (Listener listener : listeners) {
            listener.onStatusChange(report);
        }
    }

    /**
     * Runs again, on the retry executor, every request whose last run failed.
     *
     * @return true if any request was retried
     */
    public boolean retryAllFailed() {
        // For example, if INITIAL failed and AFTER succeeded, the array holds the INITIAL wrapper
        // and two nulls. One retry is scheduled and the method returns true.
        final RequestWrapper[] toBeRetried = new RequestWrapper[RequestType.values().length];
        boolean retried = false;
        synchronized (lock) {
            for (int i = 0; i < RequestType.values().length; i++) {
                // Failures are taken and cleared under the lock, so two concurrent calls never
                // retry the same request twice.
                toBeRetried[i] = requestQueues[i].failed;
                requestQueues[i].failed = null;
            }
        }
        for (RequestWrapper failed : toBeRetried) {
            if (failed != null) {
                // Retries run outside the lock on the executor and each goes through
                // runIfNotRunning, so a type that is running again by then is not started a second
                // time.
                failed.retry(retryService);
                retried = true;
            }
        }
        return retried;
    }

    static class RequestWrapper implements Runnable {
        @NonNull
        final Request request;
        @NonNull
        final PagingRequestHelper helper;
        @NonNull
        final RequestType type;

        RequestWrapper(@NonNull Request request, @NonNull PagingRequestHelper helper,
                @NonNull RequestType type) {
            this.request = request;
            this.helper = helper;
            this.type = type;
        }

        @Override
        public void run() {
            request.run(new Request.Callback(this, helper));
        }

        void retry(Executor service) {
            service.execute(() -> helper.runIfNotRunning(type, request));
        }
    }

    /**
     * A paging request; it must report its outcome through the callback exactly once.
     */
    @FunctionalInterface
    public interface Request {
        void run(Callback callback);

        class Callback {
            /**
             * Makes the first record win even across threads. Any later recordSuccess or
             * recordFailure throws IllegalStateException.
             */
            private final AtomicBoolean called = new AtomicBoolean();
            private final RequestWrapper wrapper;
            private final PagingRequestHelper helper;

            Callback(RequestWrapper wrapper, PagingRequestHelper helper) {
                this.wrapper = wrapper;
                this.helper = helper;
            }

            public final void recordSuccess() {
                if (called.compareAndSet(false, true)) {
                    helper.recordResult(wrapper, null);
                } else {
                    throw new IllegalStateException(
                            "already called recordSuccess or recordFailure");
                }
            }

            public final void recordFailure(@NonNull Throwable throwable) {
                if (called.compareAndSet(false, true)) {
                    helper.recordResult(wrapper, throwable);
                } else {
                    throw new IllegalStateException(
                            "already called recordSuccess or recordFailure");
                }
            }
        }
    }

    /**
     * The state of every request type at one moment.
     */
    public static final class StatusReport {
        @NonNull
        public final Status initial;
        @NonNull
        public final Status before;
        @NonNull
        public final Status after;
        @NonNull
        private final Throwable[] mErrors;

        StatusReport(@NonNull Status initial, @NonNull Status before, @NonNull Status after,
                @NonNull Throwable[] errors) {
            this.initial = initial;
            this.before = before;
            this.after = after;
            this.mErrors = errors;
        }

        /**
         * For example, INITIAL FAILED, BEFORE RUNNING and AFTER SUCCESS makes both hasRunning and
         * hasError true, and getErrorFor(INITIAL) returns that type's throwable.
         */
        public boolean hasRunning() {
            return initial == Status.RUNNING
                    || before == Status.RUNNING
                    || after == Status.RUNNING;
        }

        public boolean hasError() {
            return initial == Status.FAILED
                    || before == Status.FAILED
                    || after == Status.FAILED;
        }

        @Nullable
        public Throwable getErrorFor(@NonNull RequestType type) {
            return mErrors[type.ordinal()];
        }
    }

    public interface Listener {
        void onStatusChange(@NonNull StatusReport report);
    }

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    public enum RequestType {
        INITIAL,
        BEFORE,
        AFTER
    }

    static class RequestQueue {
        @Nullable
        RequestWrapper failed;
        @Nullable
        Request running;
        @Nullable
        Throwable lastError;
        /**
         * A type that has never run reports SUCCESS, so the first report shows no failures and
         * nothing running except the request just started.
         */
        @NonNull
        Status status = Status.SUCCESS;
    }
}
