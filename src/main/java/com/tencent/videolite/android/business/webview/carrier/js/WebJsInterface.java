/*
 * Lets web page script call a registered UnicomInterface, but only after a one-time hash check.
 * auth marks the instance as authenticated when the caller's hex string equals the MD5 of its
 * first argument plus a fixed suffix. Each invoke overload first runs checkInvokeValid, which
 * writes an error JSON into mTempErrorMsg when a check fails. Otherwise invoke dispatches by exact
 * function name to the matching UnicomInterface method. registerUnicomInterface must be called
 * first for any invoke to reach dispatch.
 */
package com.tencent.videolite.android.business.webview.carrier.js;

import com.tencent.videolite.android.component.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import org.json.JSONException;

public class WebJsInterface {
    private final static String TAG = "WebJsInterface";
    //本地认证过后的标志；
    private boolean isAuthSucceed = false;

    /**
     * Stays null until registerUnicomInterface runs. While it is null, an invoke that passes the
     * name and auth checks returns the code-1 error JSON.
     */
    private UnicomInterface unicomInterface = null;

    //认证接口
    public int auth(String str, String str2) {
        try {
            // The fixed suffix is appended before hashing, so the expected str2 is the MD5 of str
            // plus suffix, not the MD5 of str alone.
            str = str + "qqlivejscall";
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes("UTF-8"));
            byte[] digest = md5.digest();
            // MD5 yields 16 bytes, so the hex string is 32 characters, which is exactly the
            // capacity given to the builder.
            final int n = digest.length;
            final StringBuilder sb = new StringBuilder(n * 2);
            for (int i = 0; i < n; i++) {
                // %02x keeps leading zeros and prints negative bytes as unsigned. For example,
                // byte 10 becomes "0a" and byte -1 becomes "ff", so the result is lowercase hex.
                sb.append(String.format("%02x", digest[i]));
            }
            // Only str2 is lowercased, so uppercase hex from the page still matches. The flag is
            // set only here and never cleared, so a later failing auth does not undo an earlier
            // success.
            if (sb.toString().equals(str2.toLowerCase())) {
                isAuthSucceed = true;
                return 0;
            }
            return -1;
        } catch (GeneralSecurityException e) {
            // A missing MD5 or UTF-8 implementation returns the same -1 as a hash mismatch.
            return -1;
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }

    //调用js接口（无参数）
    public String invoke(String str) {
        try {
            String result = null;
            if (!checkInvokeValid(str)) {
                return mTempErrorMsg;
            }
            // Only these two names are handled without arguments; any other name gets the code-3
            // JSON.
            if (str.equals("getNetworkType")) {
                result = unicomInterface.getNetworkType();
            } else if (str.equals("getLoginCookie")) {
                result = unicomInterface.getLoginCookie();
            } else {
                LogUtil.error(TAG, "function is not exist!");
                result = UnicomInterface.generateReturnJson(3);
            }
            return result;
        } catch (Exception e) {
            // Any exception, including a JSONException thrown by checkInvokeValid, is logged at
            // debug level, and the page receives null instead of a JSON string.
            LogUtil.debug(TAG, e);
        }
        return null;
    }

    //调用js接口（一个参数）
    public String invoke(String str, String arg) {
        try {
            String result = null;
            if (!checkInvokeValid(str)) {
                return mTempErrorMsg;
            }
            if (str.equals("getUnicomNativeInfo")) {
                result = unicomInterface.getUnicomNativeInfo(arg);
            } else if (str.equals("reportOrderClickMta")) {
                result = unicomInterface.reportOrderClickMta(arg);
            } else if (str.equals("receiveHollywood")) {
                result = unicomInterface.receiveHollywood(arg);
            } else if (str.equals("saveUnicomFlag")) {
                result = unicomInterface.saveUnicomFlag(arg);
            } else if (str.equals("saveUserMob")) {
                result = unicomInterface.saveUserMob(arg);
            } else if (str.equals("saveSubscriptionStatus")) {
                result = unicomInterface.saveSubscriptionStatus(arg);
            } else if (str.equals("processSubsriptionResult")) {
                result = unicomInterface.processSubsriptionResult(arg);
            } else if (str.equals("processCancelSubscriptionResult")) {
                result = unicomInterface.processCancelSubscriptionResult(arg);
            } else if (str.equals("processUserMobResult")) {
                result = unicomInterface.processUserMobResult(arg);
            } else if (str.equals("generateMd5")) {
                result = unicomInterface.generateMd5(arg);
            } else if (str.equals("generateBase64")) {
                result = unicomInterface.generateBase64(arg);
            } else if (str.equals("getRemoteUserMob")) {
                result = unicomInterface.getRemoteUserMob(arg);
            } else if (str.equals("registerNetworkListener")) {
                result = unicomInterface.registerNetworkListener(arg);
            } else {
                LogUtil.error(TAG, "function is not exist!");
                result = UnicomInterface.generateReturnJson(3);
            }
            return result;
        } catch (Exception e) {
            LogUtil.debug(TAG, e);
        }
        return null;
    }

    //调用js接口（两个参数）
    public String invoke(String str, String arg0, String arg1) {
        try {
            String result = null;
            if (!checkInvokeValid(str)) {
                return mTempErrorMsg;
            }
            // Only getRemoteUserMob is accepted with two arguments. Names that are valid in the
            // other overloads still get the code-3 JSON here.
            if (str.equals("getRemoteUserMob")) {
                result = unicomInterface.getRemoteUserMob(arg0, arg1);
            } else {
                LogUtil.error(TAG, "function is not exist!");
                result = UnicomInterface.generateReturnJson(3);
            }
            return result;
        } catch (Exception e) {
            LogUtil.debug(TAG, e);
        }
        return null;
    }

    //注册unicomInterface接口
    public void registerUnicomInterface(UnicomInterface unicomInterface) {
        // Replacing the interface keeps the authentication state. Passing null makes later invokes
        // fail with the code-1 JSON.
        this.unicomInterface = unicomInterface;
    }

    /**
     * Holds the error JSON from the most recent failed check. The invoke methods read it right
     * after checkInvokeValid returns false, and it is not cleared on success.
     */
    private String mTempErrorMsg = null;

    //检查调用的合法性:1.unicomInterface是否初始化；2.是否经过auth认证
    private boolean checkInvokeValid(String funcName) throws JSONException {
        // The checks run in a fixed order, and the first one that fails picks the code. For
        // example, an unauthenticated call with a null name returns 4, not 2.
        if (funcName == null) {
            LogUtil.error(TAG, "funcName is null");
            mTempErrorMsg = UnicomInterface.generateReturnJson(4);
            return false;
        }
        if (!isAuthSucceed) {
            LogUtil.error(TAG, "auth fail");
            mTempErrorMsg = UnicomInterface.generateReturnJson(2);
            return false;
        }
        if (unicomInterface == null) {
            LogUtil.error(TAG, "unicomInterface is uninitialed!");
            mTempErrorMsg = UnicomInterface.generateReturnJson(1);
            return false;
        }
        return true;

    }

}
