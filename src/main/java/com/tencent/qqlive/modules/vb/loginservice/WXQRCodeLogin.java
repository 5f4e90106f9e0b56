/*
 * Runs WeChat QR-code login through the SDK's diff-device OAuth. login() takes an SDK ticket and
 * signs app id, timestamp, ticket and timestamp again as a SHA-1 hex string. It then stops any
 * auth in progress and starts a new one with this object as the OAuthListener. The SDK calls back
 * with the QR image, the scan and the finish, and each is passed on to the listener, with error
 * codes mapped to channel codes. A listener must be set before login, because login returns
 * silently without one.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.text.TextUtils;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.nio.charset.Charset;
import java.security.MessageDigest;

class WXQRCodeLogin implements OAuthListener {

    private static final String TAG = "WXQRCodeLogin";

    private String mAppId;
    private String mScope;
    /**
     * Fetched from the SDK factory on first use and cached.
     */
    private IDiffDevOAuth mDiffDevOAuth;

    public WXQRCodeLogin(String appId, String scope) {
        mAppId = appId;
        mScope = scope;
    }

    public interface IWXQRCodeLoginListener {
        void onWXQRCodeLoginStart();

        void onWXQRCodeLoginFinish(int errCode, String errMsg, String wxCode);

        void onWXQRCodeLoginCancel();

        void onWXQRCodeLoginGetQRCode(String wxOpenId, byte[] qrCodeUrl);

        void onWXQRCodeLoginScanned();
    }
    private IWXQRCodeLoginListener mListener;

    /**
     * Masking before the shift drops the sign extension of the byte; e.g. (byte)0xAF gives 0xA
     * then 0xF, appending "af".
     */
    private static void appendHexPair(byte b, StringBuffer buf) {
        char c0 = hexDigits[(b & 0xf0) >> 4];
        char c1 = hexDigits[b & 0xf];
        buf.append(c0);
        buf.append(c1);
    }

    private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    private static String bufferToHex(byte[] bytes) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * Two hex characters per byte, so the buffer is sized 2 * len; bytes from start to start + len
     * - 1 are converted.
     */
    private static String bufferToHex(byte[] bytes, int start, int len) {
        StringBuffer l_text = new StringBuffer(2 * len);
        int l_start = start;
        int l_end = start + len;
        int i;
        for (i = l_start; i < l_end; i++) {
            appendHexPair(bytes[i], l_text);
        }
        return l_text.toString();
    }

    /**
     * One timestamp serves as both noncestr and timestamp, matching the values passed to auth().
     * With appid "a", ticket "T" and time 123: appid=a&noncestr=123&sdk_ticket=T&timestamp=123.
     * Changing the key order changes the signature.
     */
    private String formatSign(String timestamp, String sdkTicket) {
        StringBuilder sb = new StringBuilder("appid=");
        sb.append(mAppId).append("&noncestr=").append(timestamp)
                .append("&sdk_ticket=").append(sdkTicket)
                .append("&timestamp=").append(timestamp);
        return sb.toString();
    }

    private IDiffDevOAuth getDiffDevOAuth() {
        if (mDiffDevOAuth == null) {
            mDiffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
        }
        return mDiffDevOAuth;
    }

    /**
     * A SHA-1 digest is 20 bytes, so the result is 40 lowercase hex characters; any exception is
     * printed and null is returned.
     */
    private static String getSHA1String(String jstr) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA1");

            sha.update(jstr.getBytes(Charset.forName("UTF-8")));
            return bufferToHex(sha.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Maps QR code auth error codes to channel error codes
    private int translateErrorCode(OAuthErrCode errCode) {
        // A null code gets 20, the same as any code not listed.
        if (errCode == null) {
            return 20;
        }
        switch (errCode) {
            case WechatAuth_Err_OK:
                return 0;
            case WechatAuth_Err_NormalErr:
                return 7;
            case WechatAuth_Err_JsonDecodeErr:
                return 11;
            case WechatAuth_Err_Timeout:
                return 12;
            case WechatAuth_Err_Cancel:
                return 4;
            case WechatAuth_Err_Auth_Stopped:
                return 9;
            case WechatAuth_Err_NetworkErr:
                return 5;
        }
        return 20;
    }

    /**
     * The cancel event fires even when no auth was running.
     */
    public void cancel() {
        IDiffDevOAuth diffDevOAuth = getDiffDevOAuth();
        if (diffDevOAuth != null) {
            diffDevOAuth.stopAuth();
        }
        if (mListener != null) {
            mListener.onWXQRCodeLoginCancel();
        }
    }

    public void login(String sdkTicket) {
        if (mListener == null) {
            return;
        }
        if (TextUtils.isEmpty(sdkTicket)) {
            mListener.onWXQRCodeLoginFinish(20, "ticket is null", null);
            LoginLog.e(TAG, " ticket is null");
            return;
        }
        // One millisecond string serves as both nonce and timestamp, both in the signed text and
        // in the auth() arguments.
        String timestamp = "" + System.currentTimeMillis();
        String sign = getSHA1String(formatSign(timestamp, sdkTicket));
        IDiffDevOAuth auth = getDiffDevOAuth();
        if (auth == null) {
            mListener.onWXQRCodeLoginFinish(20, "wx auth is null", null);
            LoginLog.e(TAG, " auth is null");
            return;
        }
        // Start fires before auth is tried, so a failed auth() is followed by a finish with code
        // 6.
        mListener.onWXQRCodeLoginStart();
        // Stops any earlier session so that a repeated login replaces it instead of running
        // alongside.
        auth.stopAuth();
        boolean result = auth.auth(mAppId, mScope, timestamp, timestamp, sign, this);
        LoginLog.i(TAG, " auth result:" + result);
        if (!result) {
            getDiffDevOAuth().stopAuth();
            mListener.onWXQRCodeLoginFinish(6, "wx auth error", null);
        }
    }

    @Override
    public void onAuthFinish(OAuthErrCode oAuthErrCode, String authCode) {
        LoginLog.i(TAG, "onAuthFinish, code:" + oAuthErrCode + " wxCode empty:" + TextUtils.isEmpty(authCode));
        if (mListener == null) {
            return;
        }
        // Success reports code 0, an empty message and the auth code. Otherwise the code is null
        // and the message names the enum, e.g. WechatAuth_Err_Timeout gives 12 and "wx qrcode auth
        // error:WechatAuth_Err_Timeout".
        if (oAuthErrCode == OAuthErrCode.WechatAuth_Err_OK) {
            mListener.onWXQRCodeLoginFinish(0, "", authCode);
        } else {
            mListener.onWXQRCodeLoginFinish(translateErrorCode(oAuthErrCode),
                    "wx qrcode auth error:" + oAuthErrCode, null);
        }
    }

    @Override
    public void onAuthGotQrcode(String qrcodeImgPath, byte[] bytes) {
        // Concatenating the byte array logs only its reference, not its contents.
        LoginLog.i(TAG, "onAuthGotQrcode path:" + qrcodeImgPath + " bytes:" + bytes);
        if (mListener != null) {
            mListener.onWXQRCodeLoginGetQRCode(qrcodeImgPath, bytes);
        }
    }

    @Override
    public void onQrcodeScanned() {
        if (mListener != null) {
            mListener.onWXQRCodeLoginScanned();
        }
    }

    public void setListener(IWXQRCodeLoginListener listener) {
        mListener = listener;
    }
}
