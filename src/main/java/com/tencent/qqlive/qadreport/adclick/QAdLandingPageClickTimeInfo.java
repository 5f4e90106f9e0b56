package com.tencent.qqlive.qadreport.adclick;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The value of a click report's __CLICK_LPP__ macro: the time of the click, which the landing
 * page compares with its own load time.
 */
public class QAdLandingPageClickTimeInfo {
    private static final String CLICK_LPP_MACRO = "__CLICK_LPP__";

    /**
     * The url-encoded JSON {"click_time": now in ms}; the macro itself if it cannot be built.
     */
    public static String createLandingPageClickTimeString() {
        try {
            JSONObject clickJson = new JSONObject();
            clickJson.put("click_time", System.currentTimeMillis());
            return URLEncoder.encode(clickJson.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            return CLICK_LPP_MACRO;
        }
    }
}
