/*
 * Integer priority levels for global dialogs, kept in a class that cannot be instantiated. No
 * constant here uses the values 3 to 5.
 */
package com.tencent.videolite.android.datamodel.model;

/**
 * 全局弹框的优先级类别。
 */
public final class GlobalDialogPriority {

    /**
     * 通用弹框的优先等级。
     */
    public static final int PRIORITY_COMMON = 0;

    /**
     * 新版本的提示弹窗优先级。
     */
    public static final int PRIORITY_APP_UPDATE = 1;
    /**
     * 免流量播放的提示弹窗优先级。
     */
    public static final int PRIORITY_FS_GUIDE = 2;

    /**
     * 强制升级弹窗优先级。
     */
    public static final int PRIORITY_FORCE_APP_UPDATE = 6;

    /**
     * 去开启修改设置弹窗优先级
     */
    public static final int PRIORITY_GO_SETTING = 7;

    /**
     * 隐私协议弹窗的优先等级。
     */
    public static final int PRIORITY_PIIVATE_PROTOCOL = 8;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private GlobalDialogPriority() {
    }
}
