/*
 * Runs PendingTaskManager's pending work; DispatchTask creates this task and posts it to the
 * thread pool.
 */
package jalmerex.sdk.internal;

class ExecuteTask implements Runnable {
    final DispatchTask owner;

    ExecuteTask(DispatchTask task) {
        super();
        owner = task;
    }

    @Override
    public void run() {
        PendingTaskManager.getInstance().runPending();
    }

}
