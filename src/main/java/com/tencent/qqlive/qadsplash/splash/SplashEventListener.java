package com.tencent.qqlive.qadsplash.splash;

/**
 * 开屏状态事件监听器
 */
public interface SplashEventListener
{
    /**
     * 开屏结束
     */
    void onSplashFinish();

    /**
     * 播放完成
     */
    void onSplashEnd(int playedTime);

    /**
     * 开屏视图可以创建时回调
     * @param qadSplashAdViewCreater 开屏广告视图创建器
     */
    void onSplashViewReady(SplashAdViewCreator qadSplashAdViewCreater);

    /**
     * 点击广告跳转
     */
    void onSplashJump();

    /**
     * 开屏视图即将显示
     */
    void onSplashWillShow();
}
