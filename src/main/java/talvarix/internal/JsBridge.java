package talvarix.internal;

import android.content.Context;

/**
 * A page's link to the SDK's JS handler (JsBridge2 in ServiceLocator): JS confirm messages go to
 * it, and its results come back to the callback given here.
 */
public final class JsBridge {
    public final Context context;
    public final JsBridge2 handler;

    public JsBridge(Context context, JsBridge2.Callback callback) {
        this.context = context;
        this.handler = ServiceLocator.get(JsBridge2.class);
        if (this.handler != null) {
            this.handler.setCallback(callback);
        }
    }

    /**
     * Returns false when no handler is registered.
     */
    public boolean handleJsConfirm(String url, String message) {
        return handler != null && handler.evaluate(url, message);
    }

    public void destroy() {
        if (handler != null) {
            handler.init();
        }
    }
}
