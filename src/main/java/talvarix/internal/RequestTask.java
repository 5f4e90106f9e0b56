/*
 * Holds one submitted request as a value: every field except the finished flag is final and set
 * once by the constructor, so those fields never change after construction.
 */
package talvarix.internal;

/**
 * One request the dispatcher sends: what SharkManager.submitRequest was given, the sequence
 * number it goes out under and whether it is finished.
 */
public final class RequestTask {
    public final int seq;
    public final int requestId;
    public final int priority;
    public final int taskId;
    public final int serviceCmd;
    public final JceStruct2 requestBody;
    public final byte[] rawBytes;
    public final JceStruct2 responseBody;
    public final int flags;
    public final ResultCallback resultCallback;
    public final DataCallback dataCallback;
    /** Milliseconds until the request fails with RequestDispatcher.ERR_TIMEOUT. */
    public final long timeoutMs;
    public final long retryCount;
    /**
     * Volatile so that a task marked finished on one thread is seen as finished by any other
     * thread that reads it; every new task starts unfinished.
     */
    public volatile boolean finished = false;

    /**
     * Stores each argument in the field of the same name; requestBody, responseBody and rawBytes
     * are kept by reference, so later changes the caller makes to them show through.
     */
    public RequestTask(int seq, int requestId, int priority, int taskId, int serviceCmd, JceStruct2 requestBody,
                       byte[] rawBytes, JceStruct2 responseBody, int flags, ResultCallback resultCallback,
                       DataCallback dataCallback, long timeoutMs, long retryCount) {
        this.seq = seq;
        this.requestId = requestId;
        this.priority = priority;
        this.taskId = taskId;
        this.serviceCmd = serviceCmd;
        this.requestBody = requestBody;
        this.rawBytes = rawBytes;
        this.responseBody = responseBody;
        this.flags = flags;
        this.resultCallback = resultCallback;
        this.dataCallback = dataCallback;
        this.timeoutMs = timeoutMs;
        this.retryCount = retryCount;
    }
}
