package com.tencent.qqlive.modules.vb.teenguardian.export;

/**
 * 防沉迷模式切换回调接口
 */
public interface ITeenGuardianModeSwitchListener extends ITeenGuardianBaseListener {

    /**
     * 健康模式切换通知
     */
    void onTeenGuardianModeSwitch(boolean isOpen);

}
