/*
 * Integer codes for account type, account state and login errors, with an IntDef annotation for
 * the type and state groups that restricts which ints may be passed where it is applied.
 */
package com.tencent.submarine.business.loginimpl.adapter;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginConstants {

    /**
     * CLASS retention keeps this for lint checks only; at runtime it has no effect and rejects no
     * other int.
     */
    @IntDef({ACCOUNT_TYPE_NONE, ACCOUNT_TYPE_WX, ACCOUNT_TYPE_QQ})
    @Retention(RetentionPolicy.CLASS)
    public @interface AccountType {
    }

    /*
     * 默认登录
     */
    public static final int ACCOUNT_TYPE_NONE = 0;

    /*
     * 微信登录
     */
    public static final int ACCOUNT_TYPE_WX = 1;

    /*
     * QQ登录
     */
    public static final int ACCOUNT_TYPE_QQ = 2;

    /**
     * Same compile-time-only constraint, applied to account state values.
     */
    @IntDef({ACCOUNT_STATE_NORMAL, ACCOUNT_STATE_OVERDUE})
    @Retention(RetentionPolicy.CLASS)
    public @interface AccountState {
    }

    /*
     * 账号状态正常
     */
    public static final int ACCOUNT_STATE_NORMAL = 0;

    /*
     * 账号状态过期
     */
    public static final int ACCOUNT_STATE_OVERDUE = 1;

    /*
     * 错误定义
     */
    /*登录无错误*/
    public static final int TVSLOGIN_ERROR_NONE = 0;

    /*登录重复，用户已经登录*/
    public static final int TVSLOGIN_ERROR_USER_LOGINED = -1;

    /*用户取消登录*/
    public static final int TVSLOGIN_ERROR_USER_CANCELED = -2;

    /*用户被封禁，不允许登录*/
    public static final int TVSLOGIN_ERROR_USER_BANNED = -3;

    /*登录失败*/
    public static final int TVSLOGIN_ERROR_LOGIN_FAILED = -4;
}
