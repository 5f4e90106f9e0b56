/*
 * Callbacks for login completion and logout. Neither one carries any data.
 */
package com.tencent.qqlive.qadcore.view;

/**
 * 登录状态变化的监听。
 */
public interface QAdLoginListener {
    void onLoginFinish();

    void onLogout();
}
