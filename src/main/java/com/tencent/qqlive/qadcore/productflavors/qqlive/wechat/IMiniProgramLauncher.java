/*
 * Launches a mini program or mini game described by Req, and reports the launch kind through
 * onWillLaunch and the outcome as a Resp.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

/**
 * 拉起微信小程序/小游戏。
 */
public interface IMiniProgramLauncher {

    void launchMiniProgram(AdMiniProgramParams.Req req, Callback callback);

    interface Callback {
        /**
         * 即将拉起：1 外链小程序，2 外链小游戏，3 内联小程序，4 内联小游戏。
         */
        void onWillLaunch(int result);

        void onLaunchResult(AdMiniProgramParams.Resp resp);
    }
}
