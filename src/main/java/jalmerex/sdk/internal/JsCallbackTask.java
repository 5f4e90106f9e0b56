/*
 * Main-thread step that hands a callback string to the bridge's current callback, checking again
 * for null because the callback can be cleared after the post.
 */
package jalmerex.sdk.internal;

class JsCallbackTask implements Runnable {
    final JsBridgeListener listener;
    final String callbackStr;

    JsCallbackTask(JsBridgeListener listener, String callbackStr) {
        this.listener = listener;
        this.callbackStr = callbackStr;
    }

    @Override
    public void run() {
        if (listener.bridge.callback == null) {
            return;
        }
        listener.bridge.callback.onCallback(callbackStr);
    }
}
