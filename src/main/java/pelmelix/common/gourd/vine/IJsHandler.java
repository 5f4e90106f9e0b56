package pelmelix.common.gourd.vine;

/**
 * Handles the JS confirm calls of the carrier pages; results go back through JsCallback.
 */
public interface IJsHandler {
    interface JsCallback {
        void callback(String data);
    }

    void setCallback(JsCallback callback);

    void clearCallback();

    boolean onJsConfirm(String url, String message);
}
