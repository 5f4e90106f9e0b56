package com.tencent.qqlive.mediaad.pause;

import com.tencent.qqlive.mediaad.view.pause.QAdPauseRetainInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

import java.util.Map;

/**
 * 暂停广告View上的点击回调
 */
public interface QAdPauseViewEventListener {
    /**
     * 点击大图
     *
     * @param clickExtraInfo
     */
    void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

    /**
     * 点击大图右上角logo
     *
     * @param clickExtraInfo
     */
    void onPosterRLTClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

    /**
     * 点击标题
     *
     * @param clickExtraInfo
     */
    void onTitleClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

    /**
     * 点击右侧按钮
     *
     * @param clickExtraInfo
     */
    void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

    /**
     * 点击提示
     */
    void onTipsClick();

    /**
     * 更多面板上报
     *
     * @param eventType
     * @param params
     */
    void onExtraReport(String eventType, Map<String, Object> params);

    /**
     * 点击关闭按钮
     */
    void onCloseClick();

    /**
     * 悬停广告，头部领域  摇一摇的暴力点击展示区域  点击事件
     *
     * @param headExtraInfo
     * @param success       是否成功
     */
    void onShakeComplete(QAdStandardClickReportInfo.ClickExtraInfo headExtraInfo, boolean success);

    /**
     * 摇一摇统一点击区域是否展示
     *
     * @param isShow true；展示， false：隐藏
     */
    void onShakeCenterViewShow(boolean isShow);

    /**
     * 展示挽留弹窗
     */
    void showRetainDialog(QAdPauseRetainInfo pauseRetainInfo);

    /**
     * 广告原始曝光
     */
    void onAdOriginExposure();

    /**
     * 广告有效曝光，展现成功
     */
    void onAdValidExposure();

    /**
     * 点击静音按钮
     */
    void onMuteClick(boolean isMute);

    /**
     * 横竖屏的点击
     */
    void onScreenVertical();

    /**
     * 在无网络条件下点击重试按钮
     */
    void onErrorRetryClick();

    /**
     * 流量播放按钮点击
     */
    void onTrafficPlayClick();

    /**
     * 原生样式的富媒体点击
     *
     * @param clickUrl
     */
    void onRichMediaClick(String clickUrl);

}
