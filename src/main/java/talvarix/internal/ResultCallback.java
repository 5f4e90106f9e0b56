/*
 * Callback that receives a strategy ID, a result type, status flags and a Jce response.
 */
package talvarix.internal;

/**
 * 结果回调.
 */
public interface ResultCallback {
    void onResult(int strategyId, int resultType, int statusFlags, JceStruct2 response);
}
