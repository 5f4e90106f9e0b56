/*
 * Holds a one-shot completion. The first of trySetResult or trySetException sets complete under
 * lock, and later attempts return false, while the set variants throw IllegalStateException
 * instead. Listeners are queued in a ListenerQueue together with their executors. Each add
 * enqueues its listener and then dispatches if the task is already complete, and each completion
 * dispatches the queue after releasing the lock.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * A task that is completed once, with a result or an exception. Listeners added before or after
 * completion are told once the task is complete.
 */
public final class TaskImpl<TResult> extends Task<TResult> {

    /**
     * Guards complete, result and exception, but not the listener queue.
     */
    private final Object lock = new Object();
    private final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    /**
     * Once true, this never goes back to false, and result or exception is written in the same
     * locked block.
     */
    private boolean complete;
    private TResult result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A task completed with a null result still counts as successful, and only a set
            // exception makes it fail.
            return complete && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        // tasks here have no way to be canceled
        return false;
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                // Reading before completion throws, and a failed task rethrows its exception
                // wrapped in RuntimeException.
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Nullable
    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull Executor executor,
                                                @NonNull OnCompleteListener<TResult> listener) {
        // The listener is enqueued before the completion check, so a task completing concurrently
        // is covered by either this call's dispatch or the completing call's dispatch.
        listeners.enqueue(new CompleteDispatcher<>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull Executor executor,
                                               @NonNull OnFailureListener listener) {
        listeners.enqueue(new FailureDispatcher<>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        // Without an explicit executor, the callback runs on TaskExecutors.mainThreadExecutor.
        return addOnCompleteListener(TaskExecutors.mainThreadExecutor, listener);
    }

    public void setResult(@Nullable TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(@Nullable TResult result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        // Dispatch runs after the lock is released, so listener executors are never invoked while
        // lock is held.
        listeners.dispatch(this);
        return true;
    }

    public void setException(@NonNull Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(@NonNull Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = e;
        }
        listeners.dispatch(this);
        return true;
    }

    private void dispatchIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.dispatch(this);
    }
}
