/*
 * Listener whose onResult ignores the error code, message and URL.
 */
package talvarix.internal;

public final class NoOpCallback extends BaseListener {

    @Override
    public final void onResult(int errorCode, String message, String url) {
    }
}
