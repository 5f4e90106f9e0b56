/*
 * Turns the cached login cookie string into protobuf LoginToken entries. The cookie is split on
 * ';' and '=' into a key/value map, and main_login picks the layout. For qq or wx the list holds
 * two tokens. First comes an inner session token of type 9, not main, built from vuserid and
 * vusession (prefixed vqq_ for qq). Second comes the main token, type 10 for qq or 100 for wx,
 * with app id, open id and access token. Missing values give null ids and an empty access token.
 */
package com.tencent.qqlive.pbservice;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.info.login.simplelogin.QAdSimpleLoginManager;
import com.tencent.qqlive.protocol.vb.pb.LoginToken;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import okio.ByteString;

public class QAdPBLoginTokenUtil {

    private static final String TAG = "QAdPBLoginTokenUtil";

    public static ArrayList<LoginToken> getLoginTokenList() {
        HashMap<String, String> cookieMap = getCookieKVMap();
        // Null when the cookie is empty, is a bare login or un_login marker, or parses to no keys.
        if (Utils.isEmpty(cookieMap)) {
            QAdLog.i(TAG, "getLoginTokenList() = null");
            return null;
        }
        ArrayList<LoginToken> tokenList = new ArrayList<>();
        String mainLogin = cookieMap.get("main_login");
        // A missing main_login, or any value other than qq or wx, returns an empty list rather
        // than null.
        if ("qq".equals(mainLogin)) {
            tokenList.add(getInnerLoginToken(cookieMap, mainLogin));
            tokenList.add(getQQLoginToken(cookieMap));
        } else if ("wx".equals(mainLogin)) {
            tokenList.add(getInnerLoginToken(cookieMap, mainLogin));
            tokenList.add(getWXLoginToken(cookieMap));
        }

        QAdLog.i(TAG, "getLoginTokenList(): size = " + tokenList.size());
        return tokenList;
    }

    private static LoginToken getQQLoginToken(@NonNull HashMap<String, String> kvMap) {
        return new LoginToken.Builder()
                .setType(10)
                .setIsMainLogin(true)
                .setAppId(kvMap.get("vqq_appid"))
                .setUserId(kvMap.get("vqq_openid"))
                .setAccessToken(createTokenValue(kvMap.get("vqq_access_token")))
                .build();
    }

    private static LoginToken getWXLoginToken(@NonNull HashMap<String, String> kvMap) {
        return new LoginToken.Builder()
                .setType(100)
                .setIsMainLogin(true)
                .setAppId(kvMap.get("appid"))
                .setUserId(kvMap.get("openid"))
                .setAccessToken(createTokenValue(kvMap.get("access_token")))
                .build();
    }

    private static LoginToken getInnerLoginToken(@NonNull HashMap<String, String> kvMap,
            @NonNull String mainLogin) {
        // For "qq" the keys are vqq_vuserid and vqq_vusession. Anything else, which the caller
        // only passes as "wx", uses vuserid and vusession.
        final String vuserId = "qq".equals(mainLogin) ? "vqq_vuserid" : "vuserid";
        final String vuSession = "qq".equals(mainLogin) ? "vqq_vusession" : "vusession";
        return new LoginToken.Builder()
                .setType(9)
                .setIsMainLogin(false)
                .setAppId("")
                .setUserId(kvMap.get(vuserId))
                .setAccessToken(createTokenValue(kvMap.get(vuSession)))
                .build();
    }

    private static HashMap<String, String> getCookieKVMap() {
        String cookie = QAdSimpleLoginManager.get().getCacheLoginCookie();
        if (TextUtils.isEmpty(cookie)) {
            return null;
        }
        // These two plain markers contain no key/value pairs, so they count as no cookie.
        if ("login".equals(cookie) || "un_login".equals(cookie)) {
            return null;
        }
        // Spaces after each ';' are trimmed later. For example, "main_login=qq; vqq_openid=x"
        // gives main_login -> qq and vqq_openid -> x.
        String[] kvs = cookie.split(";");
        return getCookieKVMap(kvs);
    }

    private static HashMap<String, String> getCookieKVMap(@Nullable String[] cookieKVs) {
        if (Utils.isEmpty(cookieKVs)) {
            return null;
        }
        HashMap<String, String> kvMap = new HashMap<>();
        for (String kv : cookieKVs) {
            if (TextUtils.isEmpty(kv)) {
                continue;
            }
            // Only the first '=' separates key and value, so "a=b==" gives a -> b==. A key with no
            // value maps to null, e.g. "a" and "a=" both give a -> null.
            String[] sub = kv.split("=", 2);
            if (Utils.isEmpty(sub)) {
                continue;
            }
            String key = sub[0].trim();
            // A value of only spaces, as in "a= ", is not empty before trimming, so it trims to ""
            // instead of null.
            String value = sub.length == 2 && !sub[1].isEmpty() ? sub[1].trim() : null;
            if (!TextUtils.isEmpty(key)) {
                // An empty key, as in "=x", is skipped. A repeated key keeps the last value seen.
                kvMap.put(key, value);
            }
        }
        return kvMap;
    }

    /**
     * A null or empty value gives ByteString.EMPTY. Otherwise the token holds the string's bytes
     * in the default charset, which is UTF-8 on Android.
     */
    private static ByteString createTokenValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return ByteString.EMPTY;
        }
        return ByteString.of(value.getBytes());
    }
}
