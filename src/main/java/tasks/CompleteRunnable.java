/*
 * Runnable, created by CompleteDispatcher, that passes the task to the dispatcher's listener if
 * one is still set when it runs. It holds the dispatcher's lock for the whole call.
 */
package tasks;

public final class CompleteRunnable implements Runnable {
    public final CompleteDispatcher owner;
    public final Task task;

    @Override
    public final void run() {
        synchronized (CompleteDispatcher.getLock(owner)) {
            if (CompleteDispatcher.getListener(owner) != null) {
                //任务完成回调
                CompleteDispatcher.getListener(owner).onComplete(task);
            }
        }
    }

    public CompleteRunnable(CompleteDispatcher owner, Task task) {
        this.owner = owner;
        this.task = task;
    }
}
