package com.tencent.qqlive.qadsplash.splash;

import android.view.View;

import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;

/**
 * 开屏View上报接口
 */
public interface IQADSplashViewReportHandler {
    /**
     * 开屏View上报
     * @param loader
     */
    void doExposureReport(final QADSplashAdLoader loader);

    /**
     * MMA曝光上报
     */
    void doMMAReport(QADSplashAdLoader loader);

    /**
     * VR开屏曝光上报
     * @param loader 开屏广告数据封装类
     * @param focusView 头部View的焦点
     */
    void doVRExposureReport(QADSplashAdLoader loader, View focusView);

    /**
     * splash view empty 上报，
     * 当splash view显示之后在短时间内没有收到任何广告的应答，用于上报错误码 100。
     * @param loader
     */
    void doEmptyReport(final QADSplashAdLoader loader);

    /**
     * 智能营销上报
     *  @param reportKey
     * @param loader
     */
    void doWisdomReport(final int reportKey, QADSplashAdLoader loader);

    /**
     * 视频创意上报
     *  @param loader
     * @param reportKey 目前支持 开屏上报 kv:pre_show的value
     */
    void doEffectReport(final String reportKey, String url, QADSplashAdLoader loader);
}
