/*
 * Base for the host's config service: subclasses supply login info, user type, identifiers, VIP
 * state and experiment ids, and this class turns the login info into a JSON login status string.
 * getLoginStatus calls getLoginInfo and, for a logged-in user, getUserInfo, and fills the isLogin,
 * accountFrom, info and cookie keys; otherwise it writes only isLogin false.
 */
package com.tencent.qqlive.bridge.service;

import android.text.TextUtils;

import com.tencent.qqlive.bridge.info.login.QADLoginInfo;
import com.tencent.qqlive.bridge.info.login.QADLoginUserInfo;
import com.tencent.qqlive.bridge.info.login.QAdLoginDefine;
import com.tencent.qqlive.qadcommon.splitpage.SpaEffectReportActionKey;
import com.tencent.qqlive.qadcommon.splitpage.SpaEffectReportActionUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdID;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核心SDK依赖的服务接口。
 * <p>- 登录态相关：获取登录信息、VIP判断等</p>
 * <p>- 数据相关：获取user_id等</p>
 */
public abstract class QADConfigServiceBase extends QADServiceBase {

    /**
     * @return 登录态中的info部分数据
     */
    public JSONObject getUserInfo(QADLoginInfo qadLoginInfo) {
        // Requires a non-null qadLoginInfo; an empty object comes back when the user is not logged
        // in or the user info is null.
        JSONObject jsonInfo = new JSONObject();
        if (qadLoginInfo.isLogin()) {
            try {
                QADLoginUserInfo userInfo = qadLoginInfo.getUserInfo();
                if (userInfo != null) {
                    // The QQ uin takes precedence and openId is written only when the uin is
                    // empty, so info never holds both. Example: uin "12345" gives
                    // {"uin":"12345","nickname":...,"headImgUrl":...}.
                    if (!TextUtils.isEmpty(userInfo.getQQUin())) {
                        jsonInfo.put(QAdLoginDefine.UserInfo.UIN, userInfo.getQQUin());
                    } else {
                        jsonInfo.put(QAdLoginDefine.UserInfo.OPENID, userInfo.getOpenId());
                    }
                    jsonInfo.put(QAdLoginDefine.UserInfo.NICKNAME, userInfo.getNickName());
                    jsonInfo.put(QAdLoginDefine.UserInfo.HEAD_IMAGE_URL, userInfo.getHeadImgUrl());
                }
            } catch (JSONException e) {
                // A failed put discards the partial data and returns an empty info object.
                jsonInfo = new JSONObject();
            }
        }
        return jsonInfo;
    }

    /**
     * @return 登录态数据
     */
    public final String getLoginStatus() {
        QADLoginInfo loginInfo = getLoginInfo();
        JSONObject jsonLoginStatus = new JSONObject();
        try {
            // 如果loginInfo不为空，且登录了，按真实登录信息编码。不能单独的做 loginInfo.isLogin() 的判断
            if (loginInfo != null && loginInfo.isLogin()) {
                jsonLoginStatus.put(QAdLoginDefine.LoginStatus.IS_LOGIN, true);
                jsonLoginStatus.put(QAdLoginDefine.LoginStatus.ACCOUNT_FROM, loginInfo.getAccountFrom());
                jsonLoginStatus.put(QAdLoginDefine.LoginStatus.INFO, getUserInfo(loginInfo));
                jsonLoginStatus.put(QAdLoginDefine.LoginStatus.COOKIE, loginInfo.getCookie());
            } else {
                //不管loginInfo为不为空，没登录就到这里编码
                jsonLoginStatus.put(QAdLoginDefine.LoginStatus.IS_LOGIN, false);
            }
        } catch (JSONException e) {
            // On a JSON failure the keys already added are still serialized, so the result may be
            // partial.
            e.printStackTrace();
        }
        // Example: with no login the result is the string {"isLogin":false}.
        return jsonLoginStatus.toString();
    }

    /**
     * @return 登录信息。
     */
    public abstract QADLoginInfo getLoginInfo();

    /**
     * @return QAdID
     */
    public final String getQADId() {
        // Built on every call from the application context held by QADUtilsConfig; nothing is
        // cached here.
        return QAdID.createQADID(QADUtilsConfig.getAppContext());
    }

    /**
     * @return userType
     */
    public abstract int getUserType();

    /**
     * @return encoded oaid
     */
    public abstract String getEncryptedOaid();

    /**
     * @return taidTicket
     */
    public abstract String getTaidTicket();

    /**
     * @return 开通会员信息
     */
    public abstract boolean isVip();

    /**
     * 获取需要根据kv的开关来动态加入的实验id列表
     */
    public abstract ArrayList<String> getExpIdsWithToggleKey();

    /**
     * 获取用于SPA曝光埋点上报的默认reportId
     */
    public String getSpaEffectReportId(@SpaEffectReportActionKey String actionKey) {
        // Overridable default that delegates to SpaEffectReportActionUtils for the given action
        // key.
        return SpaEffectReportActionUtils.getDefaultReportId(actionKey);
    }
}
