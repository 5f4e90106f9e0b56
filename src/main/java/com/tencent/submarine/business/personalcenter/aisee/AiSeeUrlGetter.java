/*
 * Builds the AiSee feedback page link. User, app, device and network details are joined into a
 * query-style string, URL-encoded, RSA-encrypted with the key from AiSeeConstants and
 * Base64-encoded. The result goes into the data parameter next to appid and pid. getAiSeeUrl is
 * the public entry point besides getInstance, and the private helpers run only when it rebuilds
 * the link.
 */
package com.tencent.submarine.business.personalcenter.aisee;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.basicapi.utils.RsaUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Process-wide singleton reached through getInstance. The URL is built once for each user id
 * and then cached in aiSeeUrl.
 */
public class AiSeeUrlGetter {

    private static final String TAG = "AiSeeUrlGetter";
    /**
     * The last link that was built; it stays null until the first getAiSeeUrl call.
     */
    private String aiSeeUrl;
    /**
     * The user id the cached link was built for. It may be null, and TextUtils.equals treats two
     * nulls as equal.
     */
    private String aiSeeUserId;

    @NonNull
    private String getEncryptedParams() {
        String userId = getNonNullString(AccountManager.getInstance().getUserId());
        // The anonymous id is used only when the user is logged out and the account has no user
        // id. A logged-in user with an empty id sends an empty userid.
        if (!LoginServer.get().isLogin() && TextUtils.isEmpty(userId)) {
            userId = AiSeeExtKt.getAnonymousUserId();
        }

        // Values are appended raw, with null ones turned into empty strings, for example
        // userid=abc&version=&... The whole string is URL-encoded once below, not field by field.
        StringBuilder sb = new StringBuilder();
        sb.append("userid=").append(userId)
                .append("&version=").append(getNonNullString(DeviceUtil.getVersionName()))
                .append("&deviceId=").append(getNonNullString(ProxyContainer.get(IBusinessConfig.class).getCurrentGUID()))
                .append("&os=").append(getNonNullString(Build.VERSION.RELEASE))
                .append("&hardware=").append(getNonNullString(DeviceUtil.getDeviceModel()))
                .append("&imei=").append(getNonNullString(DeviceUtil.getDeviceQIMEI36()))
                .append("&brand=").append(getNonNullString(Build.BRAND))
                .append("&net=").append(getNet())
                .append("&t=").append(System.currentTimeMillis());
        try {
            String encryptedUrl = sb.toString();
            final byte[] encode = URLEncoder.encode(encryptedUrl, "UTF-8").getBytes(StandardCharsets.UTF_8);
            QQLiveLog.i(TAG, "urlEncode string length=" + encode.length);
            byte[] publicEncrypt = RsaUtil.encryptPublicKey(encode, AiSeeConstants.PUB_KEY);
            String aiSeeEncryptedStr = RsaUtil.encryptBase64(publicEncrypt);
            // A null Base64 result, or any exception, yields an empty string, leaving data empty
            // in the link instead of failing.
            return aiSeeEncryptedStr != null ? aiSeeEncryptedStr : "";
        } catch (Exception e) {
            QQLiveLog.e(TAG, "rsa encrypt failed, e=" + e);
        }
        return "";
    }

    public static AiSeeUrlGetter getInstance() {
        return InstanceHolder.getInstance();
    }

    @NonNull
    private String getNet() {
        String net = "";
        if (NetworkUtil.isWifi()) {
            net = "1";
        } else if (NetworkUtil.is5G()) {
            net = "5";
        } else if (NetworkUtil.is4G()) {
            net = "4";
        } else if (NetworkUtil.is3G()) {
            net = "3";
        } else if (NetworkUtil.is2G()) {
            net = "2";
        }
        return net;
    }

    @NonNull
    public String getAiSeeUrl() {
        // Once cached, the t timestamp and net value stay as they were on the first call for this
        // user id; a login, logout or account switch builds the URL again.
        String userId = AccountManager.getInstance().getUserId();
        if (aiSeeUrl != null && TextUtils.equals(userId, aiSeeUserId)) {
            return aiSeeUrl;
        }
        // The id is stored before the rebuild, and the rebuild always stores a non-null link. So
        // the next call with the same id reuses the link even if encryption failed.
        aiSeeUserId = userId;
        // appid and pid are sent as plain values, with pid always 1; only data is encrypted.
        String param = "appid=" + AiSeeConstants.APP_ID
                + "&pid=1"
                + "&data=" + getEncryptedParams();
        aiSeeUrl = AiSeeConstants.AI_SEE_URL + "?" + param;
        QQLiveLog.d(TAG, "aiSee url=" + aiSeeUrl);
        return aiSeeUrl;
    }

    @NonNull
    private String getNonNullString(@Nullable String str) {
        return str == null ? "" : str;
    }

    /**
     * Lazy holder: INSTANCE is created when the JVM first initialises this class, which happens
     * once, on first access through getInstance.
     */
    public static class InstanceHolder {

        private static final AiSeeUrlGetter INSTANCE = new AiSeeUrlGetter();

        private InstanceHolder() {
        }

        public static AiSeeUrlGetter getInstance() {
            return INSTANCE;
        }
    }
}
