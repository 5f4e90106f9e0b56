/*
 * Picks the launcher an ad uses to open a mini program or mini game: AppLauncher when the app
 * config enables opening by app or no config is available, DefaultLauncher otherwise, each keeping
 * the given open type.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.mp;

import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.IMiniProgramLauncher;

/**
 * 广告侧拉起微信小程序的launcher构造器，根据app配置构造
 */
public class AdMiniProgramLauncherFactory {
    /**
     * 打开小程序
     */
    public static final int OPEN_TYPE_MINI_PROGRAM = 0;
    /**
     * 打开小游戏
     */
    public static final int OPEN_TYPE_MINI_GAME = 1;


    /**
     * The config is read on every call, so each new launcher follows the setting current at that
     * moment.
     */
    public static IMiniProgramLauncher createMiniProgramLauncher(int openType) {
        if (openMiniProgramByApp()) {
            return new AppLauncher(openType);
        } else {
            return new DefaultLauncher(openType);
        }
    }

    private static boolean openMiniProgramByApp() {
        final QAdAppConfig config = QAdCommonConfigManager.shareInstance().getAppConfig();
        //默认风格看原来的逻辑
        return config == null || config.openMiniProgramByApp;
    }
}
