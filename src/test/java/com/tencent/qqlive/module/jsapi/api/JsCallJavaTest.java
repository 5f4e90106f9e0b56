/*
 * Checks that JsCallJava routes a JSON message from JS to a method marked with JsApiMethod and
 * returns a JSON string with a code and a result. A small API class supplies a string method and a
 * float method. The tests cover a match, an argument mismatch, backslash escaping and a float
 * result.
 */
package com.tencent.qqlive.module.jsapi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsCallJavaTest {

    public static class EchoJsApi extends BaseJsApi {
        @JsApiMethod
        public String echo(String text, int times) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < times; i++) {
                sb.append(text);
            }
            return sb.toString();
        }

        @JsApiMethod
        public float half(float value) {
            return value / 2;
        }
    }

    @Test
    public void jsMessageCallsTheAnnotatedJavaMethod() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EchoJsApi api = new EchoJsApi();
        // The API is bound to the activity before the bridge is built around it.
        api.rebindAttachedContext(activity);
        JsCallJava callJava = new JsCallJava(activity, "TenvideoJSBridge", api);

        // The message names the method, its argument types and its arguments: "ab" with 3 gives
        // "ababab" under code 200.
        String result = callJava.call((com.tencent.qqlive.module.jsapi.webview.IWebViewFeature) null,
                "{\"from\":\"qqlive\",\"method\":\"echo\",\"types\":[\"string\",\"number\"],\"args\":[\"ab\",3]}");
        assertEquals("{\"code\": 200, \"result\": \"ababab\"}", result);

        // Only one type and one argument are given for a two-parameter method, and the answer has
        // code 500.
        String missing = callJava.call((com.tencent.qqlive.module.jsapi.webview.IWebViewFeature) null,
                "{\"from\":\"qqlive\",\"method\":\"echo\",\"types\":[\"string\"],\"args\":[\"ab\"]}");
        assertTrue(missing, missing.startsWith("{\"code\": 500"));
    }

    @Test
    public void aPathResultAndAFloatArgumentComeBackAsJson() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EchoJsApi api = new EchoJsApi();
        api.rebindAttachedContext(activity);
        JsCallJava callJava = new JsCallJava(activity, "TenvideoJSBridge", api);

        // In JSON the argument is C:\\tmp, which decodes to C:\tmp; parsing the reply must give
        // back the single backslash, so the result is escaped correctly.
        String path = callJava.call((com.tencent.qqlive.module.jsapi.webview.IWebViewFeature) null,
                "{\"from\":\"qqlive\",\"method\":\"echo\",\"types\":[\"string\",\"number\"],\"args\":[\"C:\\\\tmp\",1]}");
        assertEquals("C:\\tmp", new JSONObject(path).getString("result"));
        String half = callJava.call((com.tencent.qqlive.module.jsapi.webview.IWebViewFeature) null,
                "{\"from\":\"qqlive\",\"method\":\"half\",\"types\":[\"number\"],\"args\":[3]}");
        // half(3) gives 1.5 as a bare JSON number, not a quoted string.
        assertEquals("{\"code\": 200, \"result\": 1.5}", half);
    }
}
