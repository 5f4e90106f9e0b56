/*
 * Callback that hands back one string id through onResult.
 */
package talvarix.internal;

public interface IdCallback {
    void onResult(String id);
}
