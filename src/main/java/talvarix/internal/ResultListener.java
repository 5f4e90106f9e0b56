/*
 * Callback that receives one OrderCheckResult2.
 */
package talvarix.internal;

public interface ResultListener {
    void onResult(OrderCheckResult2 result);
}
