/*
 * A ResultCallback that also receives raw bytes tagged with six int identifiers.
 */
package talvarix.internal;

public interface DataCallback extends ResultCallback {
    void onDataReceived(int adapterId, int callSite, int direction, int operator, int ability, int bizType, byte[] data);
}
