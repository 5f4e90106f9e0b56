/*
 * Checks that a value a web page writes through the game centre bridge is read back by the page
 * without overwriting the app's key-value entry of the same name. A HashMap-backed backend
 * replaces KvStore's for the test. The bridge's answer is caught by an evaluator that records the
 * JSON it is called with.
 */
package com.tencent.videolite.android.business.webview.aiwan.jsapi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.tencent.qqlive.module.jsapi.api.JavascriptEvaluator;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.kv.NoOpKvBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The game centre page's storage: what the page keeps, it reads back, apart from the app's own entries. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AiwanJsApiTest {

    @After
    public void tearDown() {
        // KvStore's backend is static, so without this reset the map-backed one would stay
        // installed for later tests.
        KvStore.setBackend(new NoOpKvBackend());
    }

    @Test
    public void pageStorageKeepsToItsOwnEntries() throws Exception {
        final Map<String, String> strings = new HashMap<>();
        KvStore.setBackend(new NoOpKvBackend() {
            @Override
            public void putString(String key, String value) {
                strings.put(key, value);
            }

            @Override
            public String getString(String key, String defValue) {
                // This uses containsKey rather than a null check, so a key stored with a null
                // value returns null instead of the default.
                return strings.containsKey(key) ? strings.get(key) : defValue;
            }
        });
        // This is the app's own entry under the key the page will use. It must still read "dark"
        // after the page writes "light".
        strings.put("theme", "dark");
        AiwanJsApi api = new AiwanJsApi(Robolectric.buildActivity(Activity.class).get());
        // A one-element array lets the anonymous evaluator hand the reply out, since captured
        // locals must be effectively final.
        final String[] answer = new String[1];
        JsCallback callback = new JsCallback(new JavascriptEvaluator() {
            @Override
            public void evaluateJavascript(String script) {
            }

            @Override
            public void call(String js, String method, int index, int p, boolean encoded, String json,
                    boolean hasMore, int page) {
                answer[0] = json;
            }
        }, "bridge", 1, 0);

        // setNativeStorage is called without a callback. getNativeStorage then asks for a list of
        // keys and answers through the callback's call with a JSON object keyed by name.
        api.setNativeStorage(new JSONObject().put("theme", "light"), null);
        api.getNativeStorage(new JSONObject().put("key", new JSONArray().put("theme")), callback);

        assertEquals("dark", strings.get("theme"));
        assertEquals("light", new JSONObject(answer[0]).getString("theme"));
    }
}
