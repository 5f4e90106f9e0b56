/*
 * A single-method callback that takes an int and a String on each onLog call.
 */
package talvarix.internal;

public interface LogCallback {
    void onLog(int i, String str);
}
