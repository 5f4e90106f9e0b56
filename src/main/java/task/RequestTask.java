package task;

/**
 * A request of the protocol manager that is still running; its tag names it in the logs.
 */
public abstract class RequestTask {
    public String tag;

    public abstract void cancel();
}
