package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

class VBNacRequestParam {

    public static final String NAC_HOST = "nac-dispatch.example";
    private static final String NAC_URL = "https://" + NAC_HOST + "/v1/dispatch";
    private static final String NAC_PARAM_DISPATCH_UNITS = "dispUnits";
    private static final String TAG = "VBIPExchanger_VBNacRequestParam";

    private JSONObject mJSONBody;
    private JSONArray mDomainArray;

    public VBNacRequestParam() {
        mJSONBody = new JSONObject();
        mDomainArray = new JSONArray();
    }

    /**
     * Returns null for a null or empty list and when building fails. The body carries only the
     * dispUnits array, e.g. ["a.example","b.example"] gives
     * {"dispUnits":["a.example","b.example"]}.
     */
    public Request generateNacRequest(List<String> domains) {
        if (domains == null || domains.isEmpty()) {
            VBExchangerLog.e(TAG,
                    "generateNacRequest fail, domain list empty");
            return null;
        }

        Request nacRequest = null;
        try {
            // 每次请求重新组装域名列表，避免重复累加
            mDomainArray = new JSONArray();
            for (int i = 0; i < domains.size(); i++) {
                mDomainArray.put(domains.get(i));
            }
            // put replaces the previous array, so the reused body object never holds stale domain
            // entries.
            mJSONBody.put(NAC_PARAM_DISPATCH_UNITS, mDomainArray);
            RequestBody body = RequestBody
                    .create(MediaType.parse("application/json"),
                            mJSONBody.toString());
            nacRequest = new Request.Builder().url(NAC_URL)
                    .post(body).build();
        } catch (Exception e) {
            VBExchangerLog.e(TAG, "generateNacRequest fail:", e);
        }
        return nacRequest;
    }
}
