/*
 * Carries two flags for a screen mode switch: whether the target is small screen mode, and whether
 * to wait for a configuration change.
 */
package com.tencent.qqlive.modules.attachable.export;

/**
 * 切换窗口模式所需要的参数
 */
public class SwitchScreenModeStruct {

    /**
     * 是否是小屏模式
     */
    public boolean isSmallScreenMode;

    /**
     * 是否需要等待切换配置
     */
    public boolean needWaitConfigurationChange;

    public SwitchScreenModeStruct(boolean isSmallScreenMode, boolean needWaitConfigurationChange) {
        this.isSmallScreenMode = isSmallScreenMode;
        this.needWaitConfigurationChange = needWaitConfigurationChange;
    }
}
