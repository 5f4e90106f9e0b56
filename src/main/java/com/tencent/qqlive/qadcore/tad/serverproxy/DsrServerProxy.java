/*
 * Builds and parses two HTTP calls on top of AbstractServerProxy. The dsrAuth call trades an app
 * id and secret for an access token. The dsr call sends a byte payload with that token and
 * collects the sentences that come back. sendDsrAuthorization and sendDsr store the values that
 * addHostParams writes into the request parameters, then hand off to sendData. handleResponse
 * fills the inherited isSuccess, errCode and errMsg plus this class's token, expiry, ret and
 * result list, which callers read through the getters after a response.
 */
package com.tencent.qqlive.qadcore.tad.serverproxy;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.tad.core.network.AbstractServerProxy;
import com.tencent.qqlive.qadcore.tad.core.network.CommManager;
import com.tencent.qqlive.qadcore.tad.core.network.Host;
import com.tencent.qqlive.qadcore.tad.core.network.ICommCallback;
import com.tencent.qqlive.qadcore.tad.core.network.IServerProxyListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DsrServerProxy extends AbstractServerProxy {

    private static String SERVER_PARAMS_TOKEN = "access_token";
    private static String SERVER_PARAMS_GRANT_TYPE = "grant_type";
    private static String SERVER_PARAMS_APPID = "appid";
    private static String SERVER_PARAMS_APP_SECRET = "secret";


    private String appId;
    private String appSecret;
    private String token;
    /**
     * Raw expires_in value from the auth response; it stays -1 when the field is absent.
     */
    private long expiredTime;
    private ArrayList<DsrResult> dsrResults = new ArrayList<DsrResult>();
    /**
     * The ret field of the last dsr response; it is -1 when absent, and only 0 counts as success.
     */
    private int ret;


    public DsrServerProxy(CommManager commManager, IServerProxyListener listener) {
        super(commManager, listener);
    }

    @Override
    public void addHostParams(String api, Host host) {
        if ("dsrAuth".equals(api)) {
            // Auth parameters are added only when the host has a URL, whereas the dsr branch adds
            // the token without that check, even when token is null.
            if (!TextUtils.isEmpty(host.url)) {
                host.params.put(SERVER_PARAMS_GRANT_TYPE, "client_credential");
                host.params.put(SERVER_PARAMS_APPID, appId);
                host.params.put(SERVER_PARAMS_APP_SECRET, appSecret);
            }
        } else if ("dsr".equals(api)) {
            host.params.put(SERVER_PARAMS_TOKEN, this.token);
        }
    }

    /**
     * 处理广告数据
     *
     * @param api  接口名
     * @param data 服务器返回的http messgae body数据
     */
    @Override
    public void handleResponse(String api, byte[] data) {
        JSONObject jo = null;
        String str = null;
        try {
            str = new String(data, "utf-8");
            // 鉴权响应中含有access_token，不输出到日志
            if ("dsrAuth".equals(api)) {
                QAdLog.i(getClass().getName(), "received auth response");
            } else {
                QAdLog.i(getClass().getName(), "received response:" + str);
            }
            jo = new JSONObject(str);
        } catch (JSONException e) {
            isSuccess = false;
            errMsg = "parse response error";
        } catch (UnsupportedEncodingException e) {
            isSuccess = false;
            errMsg = "parse response error";
        }

        // This stage runs only if the body parsed; on a parse failure jo stays null and the flags
        // set above are the final result.
        try {
            if (null != jo) {
                if ("dsrAuth".equals(api)) {
                    // Either errcode or errmsg being present marks failure, even if an
                    // access_token is also present.
                    if (jo.has("errcode") || jo.has("errmsg")) {
                        isSuccess = false;
                        errCode = jo.optString("errcode");
                        errMsg = jo.optString("errmsg");
                    } else {
                        token = jo.optString("access_token", "");
                        // A missing or empty access_token leaves isSuccess false without this
                        // branch setting errCode or errMsg.
                        isSuccess = !TextUtils.isEmpty(token);
                        expiredTime = jo.optLong("expires_in", -1);
                    }
                } else if ("dsr".equals(api)) {
                    dsrResults.clear();
                    // A missing ret becomes -1 and takes the error branch, so only an explicit ret
                    // of 0 succeeds.
                    ret = jo.optInt("ret", -1);
                    if (ret == 0) {
                        isSuccess = true;
                        // With ret 0 but no res the call succeeds with an empty list;
                        // getJSONObject and getJSONArray throw when res or sentences is missing or
                        // of the wrong type, which lands in the catch below.
                        if (jo.has("res")) {
                            JSONObject res = jo.getJSONObject("res");
                            JSONArray sentences = res.getJSONArray("sentences");
                            for (int i = 0; i < sentences.length(); i++) {
                                JSONObject dsrJo = sentences.getJSONObject(i);
                                DsrResult dsrResult = DsrResult.from(dsrJo);
                                dsrResults.add(dsrResult);
                            }
                        }
                    } else {
                        isSuccess = false;
                        errCode = jo.optString("errcode");
                        errMsg = jo.optString("errmsg");
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Stores the credentials that addHostParams puts into the dsrAuth request, then sends it with
     * no body.
     */
    public void sendDsrAuthorization(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.sendData(ICommCallback.MODE.READ, null, "dsrAuth", 1, 5000);
    }

    /**
     * Clears earlier results so getDsrResults holds nothing from an older call while this request
     * is pending.
     */
    public void sendDsr(String token, byte[] data) {
        dsrResults.clear();
        this.token = token;
        this.sendData(ICommCallback.MODE.READ_WRITE, data, "dsr", 1, 5000);
    }


    public String getToken() {
        return this.token;
    }

    public Long getExpired() {
        return this.expiredTime;
    }

    /**
     * Returns the live list, not a copy; the next sendDsr or dsr response clears it in place.
     */
    public ArrayList<DsrResult> getDsrResults() {
        return dsrResults;
    }

    public int getRet() {
        return ret;
    }

    public static class DsrResult {
        public String text;
        public float confidence;
        public float similarity;
        public String comment;

        /**
         * Reads every field with opt getters, so a missing text or comment becomes an empty string
         * and a missing number becomes NaN.
         */
        public static DsrResult from(JSONObject jo) {
            DsrResult dsrResult = new DsrResult();
            dsrResult.text = jo.optString("text");
            dsrResult.confidence = (float) jo.optDouble("confidence");
            dsrResult.similarity = (float) jo.optDouble("similarity");
            dsrResult.comment = jo.optString("comment");
            return dsrResult;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // Numbers print with two decimals, e.g. a confidence of 0.876 shows as 0.88.
            sb.append(this.text).append(";").append(String.format("%.2f", this.confidence)).append(";")
                    .append(String.format("%.2f", this.similarity)).append(";").append(this.comment);
            sb.append("]");
            return sb.toString();
        }
    }
}
