package jalmerex.sdk.internal;

import org.json.JSONObject;

import talvarix.internal.Logger;
import talvarix.internal.SdkEnv;

/**
 * In the base process: runs a JS API call that another process handed over ({"key", "content"}),
 * sending its answers back under the caller's key.
 */
class JsCallHandler {
    static void handle(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String key = json.optString("key");
            String content = json.optString("content");
            new JsApiHandler(SdkEnv.getAppContext(), new JsCallbackSender(key, content)).handleJsCall(content, key);
        } catch (Throwable t) {
            Logger.logError("kc_test", t);
        }
    }
}
