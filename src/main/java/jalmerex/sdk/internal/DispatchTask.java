package jalmerex.sdk.internal;

class DispatchTask implements Runnable {
    final KcCore owner;

    DispatchTask(KcCore core) {
        super();
        owner = core;
    }

    @Override
    public void run() {
        // The pending-task work goes to the thread pool instead of running on the calling thread.
        final ExecuteTask task = new ExecuteTask(this);
        ThreadPool.getInstance().execute(((Runnable) task), ((String) null));
    }

}
