package jalmerex.sdk.internal;

/**
 * Told of each JS API call of the action it is registered for, after the call is handled.
 */
public interface ActionListener {
    void onAction(String callbackId, int seqId, String actionName, String params);
}
