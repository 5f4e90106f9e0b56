package talvarix.internal;

/**
 * One tracked task that a request carries: the code and the sequence under which
 * {@link ConchTaskTracker} keeps its state.
 */
public final class RequestNode {
    public int code;
    public int taskId;

    public RequestNode(int code, int taskId) {
        this.code = code;
        this.taskId = taskId;
    }
}
