/*
 * Sends a byte payload as a POST and passes a decoded result to a callback. sendRequest closes the
 * requestReady gate and builds a timestamp-plus-Base64 form, a Cookie header from the current
 * login and the test or production URL. It hands handleResponse over as the completion handler.
 * handleResponse reopens the gate, parses the JSON body and calls the callback only when the
 * server code is 0; every failure is just logged.
 */
package com.tencent.submarine.business.minigame.model;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.qqlive.utils.Utils;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.http.HttpRequestManager;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.InnerUserAccount;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.network.ServerEnvMgr;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MiniGameRequestModel {

    private static final String TAG = "MiniGameRequestModel";

    /**
     * May be null; handleResponse then logs and drops even successful responses.
     */
    public final MiniGameRequestCallback callback;
    // 标志请求是否就绪
    @NonNull
    public final AtomicBoolean requestReady = new AtomicBoolean(true);

    public MiniGameRequestModel(MiniGameRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns -1 without sending when data is null or an earlier request has not completed;
     * otherwise the value from sendPostRequest is returned as is.
     */
    public long sendRequest(byte[] data) {
        if (data == null || !requestReady.get()) {
            QQLiveLog.i(TAG, "sendPbRequest fail, data is empty or is not ready" + requestReady.get());
            return -1L;
        }
        // Closed before sending so a second call during the round trip is refused; only
        // handleResponse opens it again.
        requestReady.set(false);
        return HttpRequestManager.getInstance().sendPostRequest(getRequestUrl(), buildParams(data), buildHeaders(), this::handleResponse);
    }

    /**
     * Reopens the gate first, so any completed round trip, failed or not, lets the next
     * sendRequest through.
     */
    private void handleResponse(long requestId, int errorCode, String errorMsg, byte[] responseData) {
        requestReady.set(true);
        if (errorCode != 0 || Utils.isEmpty(responseData)) {
            QQLiveLog.i(TAG, "sendRequest onFail:" + errorCode);
            return;
        }

        MiniGameResponse miniGameResponse = parseResponse(responseData);
        if (miniGameResponse == null || callback == null) {
            QQLiveLog.i(TAG, "sendRequest onFail ,miniGameResponse is null or callback is null");
            return;
        }
        // The server's own code decides success: a non-zero code is only logged and the callback
        // never hears of it.
        if (miniGameResponse.getCode() == 0) {
            QQLiveLog.i(TAG, "sendRequest onSuccess");
            callback.onSuccess(miniGameResponse.getCode(), miniGameResponse.getResult(), decodeData(miniGameResponse.getData()));
        } else {
            QQLiveLog.i(TAG, "sendRequest onFail" + " , code = " + miniGameResponse.getCode() + " , msg = " + miniGameResponse.getMsg());
        }
    }

    /**
     * Decodes the bytes as UTF-8 JSON with Gson and returns null for null or zero-length input;
     * malformed JSON makes Gson throw.
     */
    public final MiniGameResponse parseResponse(byte[] responseData) {
        MiniGameResponse miniGameResponse = null;
        if (responseData != null && responseData.length != 0) {
            String httpResponseString = new String(responseData, StandardCharsets.UTF_8);
            if (!Utils.isEmpty(httpResponseString)) {
                miniGameResponse = new Gson().fromJson(httpResponseString, MiniGameResponse.class);
            } else {
                QQLiveLog.i(TAG, "parseResponseData fail");
            }
        }
        return miniGameResponse;
    }

    /**
     * sig holds the current time in milliseconds and request_data holds the payload as single-line
     * Base64, e.g. the bytes 1, 2, 3 become AQID.
     */
    public final HashMap<String, String> buildParams(byte[] data) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("sig", createTimestamp());
        params.put("request_data", Base64.encodeToString(data, Base64.NO_WRAP));
        QQLiveLog.i(TAG, "sig==>" + params.get("sig"));
        return params;
    }

    public final String createTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public final String getRequestUrl() {
        return ServerEnvMgr.INSTANCE.isTestEnv() ? "https://api-test.example/minigame/send_data"
                : "https://api.example/minigame/send_data";
    }

    public final Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>(1);
        headers.put("Cookie", buildCookie());
        return headers;
    }

    /**
     * Any login type other than WX takes the qq branch for main_login, app id, openid and access
     * token. appid stays empty when no IBusinessConfig is registered, and a null openid, token or
     * session becomes an empty value, so every key is written, e.g.
     * main_login=wx;appid=…;openid=;access_token=;vusession=;vuserid=42;.
     */
    public final String buildCookie() {
        IBusinessConfig loginAppConfig = ProxyContainer.get(IBusinessConfig.class);
        String appId = "";

        LoginType loginType = LoginServer.get().getLoginType();
        if (loginAppConfig != null) {
            if (loginType == LoginType.WX) {
                appId = loginAppConfig.getWXAppId();
            } else {
                appId = loginAppConfig.getQQAppId();
            }
        }
        String mainLogin = loginType == LoginType.WX ? "wx" : "qq";
        String openid = loginType == LoginType.WX ? AccountManager.getInstance().getWXOpenId() : AccountManager.getInstance().getQQOpenId();
        String accessToken = loginType == LoginType.WX ? AccountManager.getInstance().getWXAccessToken() : AccountManager.getInstance().getQQAccessToken();

        InnerUserAccount currentAccount = AccountManager.getInstance().getInnerAccount();
        String vuSession = "";
        if (currentAccount != null) {
            vuSession = currentAccount.getValue();
        }

        return "main_login=" + mainLogin + ";" +
                "appid=" + appId + ";" +
                "openid=" + (openid == null ? "" : openid) + ";" +
                "access_token=" + (accessToken == null ? "" : accessToken) + ";" +
                "vusession=" + (vuSession == null ? "" : vuSession) + ";" +
                "vuserid=" + AccountManager.getInstance().getUserId() + ";";
    }

    /**
     * The response's data is Base64 text, as the request's data is sent; null stays null.
     */
    private static byte[] decodeData(String data) {
        return data == null ? null : Base64.decode(data, Base64.NO_WRAP);
    }

    /**
     * Called only for a parsed response with code 0; data is the Base64-decoded payload, or null
     * when the response carried none.
     */
    public interface MiniGameRequestCallback {
        void onSuccess(int code, String result, byte[] data);
    }
}
