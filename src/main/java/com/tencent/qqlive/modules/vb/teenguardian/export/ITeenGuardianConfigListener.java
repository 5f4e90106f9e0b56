package com.tencent.qqlive.modules.vb.teenguardian.export;

/**
 * 防沉迷配置回调接口
 */
public interface ITeenGuardianConfigListener extends ITeenGuardianBaseListener {

    /**
     * 登录时长超时提示警告（指定次后用户）
     */
    void onTennGuardianLimit();

    /**
     * 配置改变返回
     */
    void onTeenGuardianConfigChange();

    /**
     * 刷新拉取配置信息
     */
    void onTeenGuardianConfigRefresh();
}
