package com.tencent.videolite.android.business.webview.carrier.js;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Unicom page functions that {@link WebJsInterface#invoke} dispatches to, once an
 * implementation is registered with {@link WebJsInterface#registerUnicomInterface}. Each answers
 * the JSON text handed back to the page.
 */
public interface UnicomInterface {

    String getNetworkType();

    String getLoginCookie();

    String getUnicomNativeInfo(String arg);

    String reportOrderClickMta(String arg);

    String receiveHollywood(String arg);

    String saveUnicomFlag(String arg);

    String saveUserMob(String arg);

    String saveSubscriptionStatus(String arg);

    String processSubsriptionResult(String arg);

    String processCancelSubscriptionResult(String arg);

    String processUserMobResult(String arg);

    String generateMd5(String arg);

    String generateBase64(String arg);

    String getRemoteUserMob(String arg);

    String getRemoteUserMob(String arg0, String arg1);

    String registerNetworkListener(String arg);

    /**
     * The answer for a call that could not be made: 1 no interface registered, 2 not authorised,
     * 3 no such function, 4 no function name.
     */
    static String generateReturnJson(int errCode) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("errCode", errCode);
        return json.toString();
    }
}
