package talvarix.internal;

import pelmelix.common.gourd.vine.IJsHandler;

public interface JsBridge2 {

    public interface Callback {

        void onResult(String str);
    }

    void addHandler(IJsHandler iJsHandler);

    boolean evaluate(String str, String str2);

    void init();

    void setCallback(Callback callback);
}
