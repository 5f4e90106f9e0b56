package com.tencent.submarine.business.loginimpl.ui;

import com.tencent.submarine.business.loginimpl.constants.LoginType;

/**
 * Login dialog contract. LoginViewImpl implements it and unregisters from its observer in
 * onDestroy.
 */
public interface ILoginView {

    /**
     * 展示登录弹框
     */
    void showView();

    /**
     * 主动消失
     */
    void dismissView();

    /**
     * 处理登录弹框点击行为 (登录)
     * @param loginType 平台类型
     */
    void doLogin(LoginType loginType);

    /**
     * 退出弹框，需要执行的生命周期回调
     */
    void onCancel();

    /**
     * 退出登录弹框，登录框
     */
    void onDestroy();
}
