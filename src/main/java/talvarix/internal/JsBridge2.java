/*
 * Declares a JavaScript bridge: handlers are added, evaluate returns a success flag, and results
 * arrive through one Callback.
 */
package talvarix.internal;

import pelmelix.common.gourd.vine.IJsHandler;

public interface JsBridge2 {

    public interface Callback {

        void onResult(String jsString);
    }

    void addHandler(IJsHandler iJsHandler);

    boolean evaluate(String url, String message);

    void init();

    void setCallback(Callback callback);
}
