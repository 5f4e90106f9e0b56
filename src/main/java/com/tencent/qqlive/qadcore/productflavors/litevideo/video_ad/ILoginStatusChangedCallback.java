/*
 * Callback for login events: success with a nickname, logout, and the user closing or leaving the
 * login screen.
 */
package com.tencent.qqlive.qadcore.productflavors.litevideo.video_ad;

public interface ILoginStatusChangedCallback {
    /**
     * 登录成功之后,会回调此方法
     */
    void onLogin(int type, int loginType, String nickname);

    /**
     * 退出登录之后,会回调此方法
     */
    void onLogout(int type, int loginType);

    /**
     * 用户点击登录界面的关闭按钮（包括返回按钮）
     */
    void onCancel(int type);
}
