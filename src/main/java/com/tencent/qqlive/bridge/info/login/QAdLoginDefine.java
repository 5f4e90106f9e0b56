/*
 * Groups the string keys and values used to build and read login state: cookie field names, the
 * main_login values, user-info keys and the top-level login status keys. All of them are plain
 * constants on source-retained annotation types, so the annotations themselves carry no runtime
 * meaning.
 */
package com.tencent.qqlive.bridge.info.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdLoginDefine {

    /**
     * cookie中会用到的key
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginCookieKey {
        String MAIN_LOGIN = "main_login";

        /**
         * QQ cookie keys carry a vqq_ prefix; the WX set below uses the same names without it.
         */
        String QQ_APPID = "vqq_appid";
        String QQ_OPENID = "vqq_openid";
        String QQ_ACCESS_TOKEN = "vqq_access_token";
        String QQ_VUSESSION = "vqq_vusession";
        String QQ_VUSERID = "vqq_vuserid";

        String WX_APPID = "appid";
        String WX_OPENID = "openid";
        String WX_ACCESS_TOKEN = "access_token";
        String WX_VUSESSION = "vusession";
        String WX_VUSERID = "vuserid";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CookieMainLoginValue {
        String QQ = "qq";
        String WX = "wx";
    }

    /**
     * [isLogin:info:cookie]中会用到的用户信息key
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserInfo {
        String UIN = "uin";
        String OPENID = "openId";
        String NICKNAME = "nickname";
        String HEAD_IMAGE_URL = "headImgUrl";
    }

    /**
     * 登录态数据中会用到的key
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStatus {

        /**
         * 是否登录
         */
        String IS_LOGIN = "isLogin";

        /**
         * 登录账号来源
         */
        String ACCOUNT_FROM = "accountFrom";
        String INFO = "info";
        String COOKIE = "cookie";
    }
}
