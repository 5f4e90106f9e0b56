/*
 * Produces login cookies for a web session and hands them to a NowCookieEvent as a Bundle.
 * fetchCookies picks the source from the process-wide Global state. When only raw LoginData
 * exists, toAccountInfo converts it and exchangeAccount sends it to AccountInfoFetcher, whose
 * asynchronous reply is rebuilt into a NowLoginInfo. buildCookieBundle is the shared last step on
 * every path that produces cookies, so after an exchange the answer comes later from the fetcher's
 * callback rather than within fetchCookies.
 */
package com.tencent.baseability.cookie;

import com.tencent.baseability.account.AccountInfoFetcher;

import android.content.Context;
import android.os.Bundle;

import com.tencent.commoninterface.log.XLog;
import com.tencent.commoninterface.login.AccountInfo;
import com.tencent.commoninterface.login.LoginData;
import com.tencent.commoninterface.login.LoginType;
import com.tencent.commoninterface.login.NowLoginInfo;
import com.tencent.commoninterface.roomparam.RoomParam;
import com.tencent.intervideo.nowproxy.Global;
import com.tencent.intervideo.nowproxy.NowCookieEvent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CookieHelper {
    private static String appVersionPrefix = "appversion=";

    /**
     * Order of preference: an existing NowLoginInfo is used as is. Otherwise LoginData is first
     * exchanged for an account through AccountInfoFetcher. With neither, the event still gets an empty
     * Bundle, so the caller is always answered on this path.
     */
    public static void fetchCookies(Context context, NowCookieEvent event) {
        if (Global.sNowLoginInfo != null) {
            CookieHelper.buildCookieBundle(context, Global.sNowLoginInfo, event);
        } else if (Global.sLoginData != null) {
            AccountInfo accountInfo = CookieHelper.toAccountInfo(Global.sLoginData);
            // Global.sAppid must be a decimal integer string: Integer.parseInt throws
            // NumberFormatException otherwise, before any request is made.
            CookieHelper.exchangeAccount(context, Global.sAppid, RoomParam.getClientType(Integer.parseInt(Global.sAppid)), accountInfo, event);
        } else {
            event.onCookieReady(new Bundle());
        }
    }

    /**
     * Each entry is a separate cookie string with its own Domain and Path attributes, e.g.
     * ilive_uin 10001 gives "ilive_uin=10001;" followed by those attributes. The list goes under
     * "cookie" and the site origin under "cookieDomain". Global.sInitData is dereferenced for four
     * of the entries, so it must already be set.
     */
    private static void buildCookieBundle(Context context, NowLoginInfo loginInfo, NowCookieEvent event) {
        // A null login returns without answering the event.
        if (loginInfo == null) {
            return;
        }
        Bundle result = new Bundle();
        ArrayList cookieList = new ArrayList();
        cookieList.add("ilive_uin=" + String.valueOf(loginInfo.ilive_uin) + ";Domain=media.example;Path=/;");
        cookieList.add("__client_type=" + loginInfo.__client_type + ";Domain=media.example;Path=/;");
        cookieList.add("ilive_tinyid=" + loginInfo.ilive_tinyid + ";Domain=media.example;Path=/;");
        cookieList.add("ilive_a2=" + loginInfo.ilive_a2 + ";Domain=media.example;Path=/;");
        cookieList.add(appVersionPrefix + Global.sInitData.mSourceVersion + ";Domain=media.example;Path=/;");
        cookieList.add("ilive_a2=" + loginInfo.ilive_a2 + ";Domain=media.example;Path=/;");
        cookieList.add("guid=" + Global.sInitData.mGuid + ";Domain=media.example;Path=/;");
        cookieList.add("qua=" + Global.sInitData.mQUA + ";Domain=media.example;Path=/;");
        cookieList.add("qbid=" + Global.sInitData.mQBID + ";Domain=media.example;Path=/;");
        result.putStringArrayList("cookie", cookieList);
        result.putString("cookieDomain", "https://live.media.example");
        // With a null event the bundle is built and then dropped.
        if (null != event) {
            event.onCookieReady(result);
        }
    }

    /**
     * Copies LoginData into the request form AccountInfoFetcher takes. Login types other than the
     * four listed leave login_type as AccountInfo's default. The key bytes become the token
     * through the platform default charset.
     */
    private static AccountInfo toAccountInfo(LoginData loginData) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.login_appid = loginData.getLoginAppid();
        LoginType mLoginType = loginData.getLoginType();
        if (mLoginType == LoginType.CUSTOM) {
            accountInfo.login_type = 4;
        } else if (mLoginType == LoginType.WTLOGIN) {
            accountInfo.login_type = 2;
        } else if (mLoginType == LoginType.WXBind) {
            accountInfo.login_type = 9;
        } else if (mLoginType == LoginType.QQConnect) {
            accountInfo.login_type = 8;
        }
        accountInfo.authappid = loginData.getAuthAppId();
        accountInfo.skey = loginData.getSkey();
        accountInfo.user_id = loginData.getUserId();
        accountInfo.token = new String(loginData.getKey());
        return accountInfo;
    }

    /**
     * appId and clientType are captured by the callback and copied into the rebuilt NowLoginInfo,
     * so the cookies carry the same client type the fetcher was asked with.
     */
    private static void exchangeAccount(Context context, final String appId, final int clientType, AccountInfo info, final NowCookieEvent event) {
        AccountInfoFetcher.getInstance().requestAccountInfo(clientType, info, new AccountInfoFetcher.AccountInfoCallback() {

            @Override
            public void onAccountInfoRecv(JSONObject jsonObject) {
                NowLoginInfo lg = new NowLoginInfo();
                try {
                    // A missing or mistyped tiny_id, a2 or uid throws JSONException; e.g. a reply
                    // lacking a2 lands in the catch below.
                    long tinyId = jsonObject.getLong("tiny_id");
                    String a2 = jsonObject.getString("a2");
                    long UIN = jsonObject.getLong("uid");
                    lg.ilive_a2 = a2;
                    // tiny_id is kept as text, so 123 becomes "123" in the ilive_tinyid cookie.
                    lg.ilive_tinyid = String.valueOf(tinyId);
                    lg.appid = String.valueOf(appId);
                    lg.__client_type = String.valueOf(clientType);
                    lg.ilive_uin = UIN;
                    XLog.i("CookieHelper", "onAccountInfoRecv--uid=" + UIN + ";uin_for_qq=" + info.user_id);
                    XLog.i("CookieHelper", "tinyid=" + lg.ilive_tinyid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Like a missing login, the caller still gets an empty Bundle.
                    if (null != event) {
                        event.onCookieReady(new Bundle());
                    }
                    return;
                }
                // Reached only when all three fields parsed.
                CookieHelper.buildCookieBundle(context, lg, event);
            }

            @Override
            public void onError(int errtype) {
                XLog.i("CookieHelper", "exchangeUnifyAccount errorType is: " + errtype);
            }
        });
    }
}
