package com.tencent.qqlive.mediaad.pause;

import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.pausead.AdPauseVideoItemWrapper;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseRetainInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.report.videofunnel.reporter.PauseFunnelReporter;

import java.util.ArrayList;

/**
 * 广告BusinessHandler与其调用方"暂停广告管理器"交互使用的ViewEvent，
 * 供handler自主管理广告容器时回调使用，比如截取中央容器背景，点击中央区域暂停广告等
 */
public interface IPauseHandlerListener {
    /**
     * 返回当前播放时长
     *
     * @return
     */
    long getCurrentPositionMs();

    /**
     * 获取暂停广告MediaPlayView
     *
     * @return
     */
    ViewGroup getMediaPlayView();

    /**
     * 开始广告
     *
     * @return
     */
    boolean startAd();

    /**
     * 暂停广告
     *
     * @return
     */
    boolean pauseAd();

    /**
     * 关闭广告
     */
    void onClose();

    /**
     * 获取偏移信息
     *
     * @return
     */
    QAdVideoInfo getQAdVideoInfo();

    /**
     * 设置静音状态
     *
     * @param isSkip
     * @return
     */
    boolean setOutputMute(boolean isSkip);

    /**
     * 展示挽留弹窗
     *
     * @param pauseRetainInfo
     */
    void showRetainDialog(QAdPauseRetainInfo pauseRetainInfo);

    /**
     * 重新打开广告
     *
     * @param pauseVideoItemInfos
     */
    void reOpenAd(ArrayList<AdPauseVideoItemWrapper> pauseVideoItemInfos);

    /**
     * 第一次广告结束
     */
    void onFirstTimeAdVideoComplete();

    /**
     * @param pauseVideoItemInfos
     * @param isB2B               是否为B2B广告,当且仅当B2B广告类型需要传递第三方创意片时，为true
     */
    void onReceiveAd(ArrayList<AdPauseVideoItemWrapper> pauseVideoItemInfos, boolean isB2B);

    /**
     * 错误回调
     *
     * @param errorCode 广告错误码
     */
    void onFailed(ErrorCode errorCode);

    /**
     * 获取funnel 上报器
     *
     * @return
     */
    PauseFunnelReporter getFunnelReporter();
}
