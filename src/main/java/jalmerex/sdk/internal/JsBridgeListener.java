/*
 * Receives TO_FORE_JS_BACK events whose JSON message carries a key and a callbackStr. When the key
 * matches this bridge's getKey() and a callback is set, it posts the callbackStr to the main
 * thread through JsCallbackTask. Events of other types are ignored, and a malformed message leaves
 * the key null so the key check drops it.
 */
package jalmerex.sdk.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;
import talvarix.internal.ForegroundMonitor;
import talvarix.internal.Logger;

class JsBridgeListener implements EventDispatcher.EventListener {
    final JsApiHandler bridge;

    JsBridgeListener(JsApiHandler bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onEvent(EventDispatcher.EventType type, String message) {

        if (type != EventDispatcher.EventType.TO_FORE_JS_BACK) {
            return;
        }

        String jfKey = null;
        String callbackStr = null;
        try {
            JSONObject json = new JSONObject(message);
            jfKey = json.optString("key");
            callbackStr = json.optString("callbackStr");
        } catch (Throwable ignore) {
        }

        // Foreground state is read here only to label the log line and does not affect delivery.
        Logger.logInfo("kc_test", "jsImpl(" + (ForegroundMonitor.getInstance().isForeground() ? "fore2back" : "back2fore") + "): " + bridge.name + "\n" + callbackStr);
        if (bridge.callback == null || !bridge.getKey().equals(jfKey)) {
            return;
        }
        if (TextUtils.isEmpty(callbackStr)) {
            return;
        }
        try {
            Handler h = new Handler(Looper.getMainLooper());
            h.post(new JsCallbackTask(this, callbackStr));
        } catch (Throwable ignore) {
        }
    }
}
