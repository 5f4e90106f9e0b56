package com.tencent.qqlive.qadsplash.splash;

/**
 * onSplashWillShow takes SplashAdType values, but onEnd takes a different set of end codes.
 */
public interface OnQADSplashAdShowListener {

    /**
     * 在开屏广告拉取成功，即将展现之前回调
     * @param type {@link IQADSplashAdShowListener.SplashAdType}
     */
    void onSplashWillShow(int type);

    /**
     * 开屏结束时的回调
     * @param type {@link QADReportDefine.SplashEvent}
     */
    void onEnd(int type);

    /**
     * 非广告。是否展现启动图和logo看业务侧传参
     */
    void onNonAd();


    /**
     * 在生成开屏广告View成功时回调
     */
    void onStart(QADSplashAdViewCreater viewCreater);


    /**
     * 要执行首页回跳逻辑，业务层体现已结束对Splash的持有
     */
    void onJump();


    void clearStartHomeTask();
}
