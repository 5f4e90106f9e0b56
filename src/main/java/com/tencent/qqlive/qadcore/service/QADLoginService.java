/*
 * Login contract for the host: reading the login status as a string, registering listeners for
 * login, logout and cancel results, and opening a login screen. Every method is Optional.
 */
package com.tencent.qqlive.qadcore.service;

import android.app.Activity;

import com.tencent.qqlive.qadcore.service.annotation.Optional;

/**
 * 登录相关接口
 */
public interface QADLoginService {
    /**
     * 登录状态回调
     */
    interface IQAdLoginStatusListener {
        /**
         * Type codes passed as the type argument of the callbacks below; -1 marks that there is no
         * valid login type.
         */
        int LOGIN_TYPE_INVALID = -1;
        int LOGIN_TYPE_WX = 1;
        int LOGIN_TYPE_QQ = 2;
        void onLoginFinish(boolean isSuccess, int type, final int errorCode, final String errorMsg /* 错误信息 */);
        void onLogoutFinish(boolean isSuccess, int type, final int errorCode);
        void onLoginCancel(boolean isCanceled, int type);
    }

    /**
     * 获取登录状态
     */
    @Optional
    String getLoginStatus();
    /**
     * 注册登录状态回调
     */
    @Optional
    void registerLoginStatusListener(IQAdLoginStatusListener listener);
    /**
     * 取消注册登录状态回调
     */
    @Optional
    void unregisterLoginStatusListener(IQAdLoginStatusListener listener);
    /**
     * 跳转至登录界面
     */
    @Optional
    void showLoginPanel(Activity activity, String title);
}
