/*
 * Runnable, created by FailureDispatcher, that passes the task's exception to the dispatcher's
 * listener if one is still set. It holds the dispatcher's lock during the call.
 */
package tasks;

import java.util.Objects;

public final class FailureRunnable implements Runnable {

    public final FailureDispatcher owner;
    public final Task task;

    @Override
    public final void run() {
        synchronized (FailureDispatcher.getLock(owner)) {
            if (FailureDispatcher.getListener(owner) != null) {
                // requireNonNull throws NullPointerException here if the task reports no
                // exception.
                FailureDispatcher.getListener(owner).onFailure(Objects.requireNonNull(task.getException()));
            }
        }
    }

    public FailureRunnable(FailureDispatcher owner, Task task) {
        this.owner = owner;
        this.task = task;
    }
}
