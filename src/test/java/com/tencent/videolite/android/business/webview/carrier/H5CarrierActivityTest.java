/*
 * Opens the carrier page directly and talks to its JavaScript bridge the way a page would: it
 * builds a JsCallJava around the view's JS API and sends it JSON requests. Because the plain
 * Application class runs here, the app's startup steps are repeated by hand before each test. One
 * test checks the authorisation rule for Unicom calls; the other checks a callback-style request
 * whose answer arrives on the main looper.
 */
package com.tencent.videolite.android.business.webview.carrier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.webview.H5Helper;

import java.math.BigInteger;
import java.security.MessageDigest;

import com.tencent.qqlive.module.jsapi.api.JavascriptEvaluator;
import com.tencent.qqlive.module.jsapi.api.JsCallJava;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class H5CarrierActivityTest {

    /** The app's startup installs a log printer and the web view settings before any screen opens. */
    @Before
    public void startUp() {
        // Every print method returns 0 and flush does nothing, so any log call made while the page
        // runs produces no output.
        LogUtil.init(new LogPrinter() {
            @Override
            public int printDebug(String tag, String msg) {
                return 0;
            }

            @Override
            public void flush(long timeout) {
            }

            @Override
            public int printError(String tag, String msg) {
                return 0;
            }

            @Override
            public int printInfo(String tag, String msg) {
                return 0;
            }
        }, "videolite", false);
        // This runs before every test, so each test's freshly opened activity finds the web view
        // settings in place.
        H5Helper.syncInit();
    }

    /**
     * Builds an explicit intent with only the url extra and runs the activity through create,
     * start and resume.
     */
    private H5CarrierActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5CarrierActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(H5CarrierActivity.class, intent).setup().get();
    }

    /**
     * Wraps a synchronous bridge call. Every argument is declared as type "string" in the same
     * position as its value, and the request comes from "qqlive". With no evaluator, the answer is
     * read from the returned JSON's "result" field. For example, call(bridge, "auth", "key", "00")
     * sends {"from":"qqlive","method":"auth","types":["string","string"],"args":["key","00"]}.
     */
    private static String call(JsCallJava bridge, String method, String... args) throws Exception {
        JSONObject json = new JSONObject().put("from", "qqlive").put("method", method);
        JSONArray types = new JSONArray();
        JSONArray values = new JSONArray();
        for (String arg : args) {
            types.put("string");
            values.put(arg);
        }
        json.put("types", types).put("args", values);
        return new JSONObject(bridge.call((JavascriptEvaluator) null, json.toString())).getString("result");
    }

    /**
     * Through the bridge, a Unicom call is answered only after the page authorised itself with the
     * digest of its key: before, error 2; after, error 1 while no Unicom interface is registered.
     */
    @Test
    public void unicomCallsNeedAuthThenInterface() throws Exception {
        H5CarrierActivity activity = open("https://m.v.qq.com/carrier/index.html");
        JsCallJava bridge = new JsCallJava(activity, "carrier",
                ((H5CarrierView) activity.findViewById(R.id.ip)).getJsApiImpl());
        // A digest that does not match is refused with "-1".
        assertEquals("-1", call(bridge, "auth", "key", "00"));
        assertEquals(2, new JSONObject(call(bridge, "invoke", "getNetworkType")).getInt("errCode"));
        // The expected digest is the MD5 of the key with a fixed suffix appended. BigInteger drops
        // leading zeros, so %032x pads the result back to 32 hex digits, and the page sends it in
        // upper case.
        String digest = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest("keyqqlivejscall".getBytes("UTF-8"))));
        assertEquals("0", call(bridge, "auth", "key", digest.toUpperCase()));
        assertEquals(1, new JSONObject(call(bridge, "invoke", "saveUserMob", "1")).getInt("errCode"));
    }

    /** The page asks for the carrier state with a callback: it is answered with the state KcHelper holds. */
    @Test
    public void carrierStateAnswersPageCallback() throws Exception {
        H5CarrierActivity activity = open("https://m.v.qq.com/carrier/index.html");
        final String[] answer = new String[1];
        JavascriptEvaluator page = new JavascriptEvaluator() {
            @Override
            public void evaluateJavascript(String script) {
            }

            @Override
            public void call(String js, String method, int index, int p, boolean encoded, String json,
                    boolean hasMore, int page) {
                answer[0] = json;
            }
        };
        JsCallJava bridge = new JsCallJava(activity, "carrier",
                ((H5CarrierView) activity.findViewById(R.id.ip)).getJsApiImpl());
        // Declaring the argument as "function" makes the value 1 a callback index rather than a
        // string. The answer therefore comes back through the evaluator's call, not through the
        // return value.
        JSONObject json = new JSONObject().put("from", "qqlive").put("method", "getCarrierEnableState")
                .put("types", new JSONArray().put("function")).put("args", new JSONArray().put(1));
        bridge.call(page, json.toString());
        // The reply is only delivered once queued main-thread work runs. Without draining the
        // looper, answer[0] stays null and parsing it fails.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject reply = new JSONObject(answer[0]);
        assertEquals(0, reply.getInt("errCode"));
        // The expected state is read from KcHelper at assert time, so the check holds whatever
        // state the helper has in this run.
        assertEquals(KcHelper.getCarrierState().name(), reply.getJSONObject("result").getString("state"));
    }
}
