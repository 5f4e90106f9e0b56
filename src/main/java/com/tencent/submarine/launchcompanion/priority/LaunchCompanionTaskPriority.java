package com.tencent.submarine.launchcompanion.priority;

/**
 * 本类是启动伴随的任务优先级的单一真相来源。
 * <br>
 * 优先级为 0 - 99。
 */
public interface LaunchCompanionTaskPriority {
    /**
     * 隐私政策
     */
    int PRIVACY = 0;

    /**
     * 刷新 Tab 配置
     */
    int REFRESH_TAB_CONFIG = 1;

    /**
     * 系统权限请求
     */
    int DEVICE_PERMISSION_REQUEST = 1;

    /**
     * 推送通知权限请求
     */
    int PUSH_PERMISSION_REQUEST = 2;

    /**
     * 新人福利
     */
    int FRESH_BONUS = 3;

    /**
     * 启动奖励弹窗
     */
    int LAUNCH_REWARD = 8;

    /**
     * 地理位置授权
     */
    int LOCATION = 7;

    /**
     * 青少年监护
     */
    int TEEN_GUARDIAN = 6;
    /**
     * 版本更新
     */
    int UPGRADE = 9;

    /**
     * 新手引导
     */
    int BEGINNER_GUIDE = 4;

    /**
     * 邀请好友
     */
    int INVITE_FRIEND = 5;

    /**
     * 优先级的结束标记
     */
    int TAG_END = 99;

}
