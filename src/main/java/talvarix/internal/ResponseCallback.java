package talvarix.internal;

/**
 * Result of a message sent through IpcChannel: the result code, the error code, a flag and the
 * parsed reply.
 */
public interface ResponseCallback {
    void onResponse(int result, int errorCode, int flags, JceStruct2 reply);
}
