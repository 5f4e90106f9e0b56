/*
 * Packs key, content and a callback string into JSON and broadcasts it as a TO_FORE_JS_BACK event,
 * where JsBridgeListener instances pick it up by matching key.
 */
package jalmerex.sdk.internal;

import org.json.JSONObject;

final class JsCallbackSender implements JsCallback {
    final String key;
    final String content;

    JsCallbackSender(String key, String content) {
        this.key = key;
        this.content = content;
    }

    @Override
    public void onCallback(String callbackStr) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            json.put("content", content);
            json.put("callbackStr", callbackStr);
        } catch (Throwable ignore) {
        }
        EventDispatcher.getInstance().dispatchEvent(EventDispatcher.EventType.TO_FORE_JS_BACK, json.toString());
    }
}
