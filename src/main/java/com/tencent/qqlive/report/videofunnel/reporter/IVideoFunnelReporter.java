package com.tencent.qqlive.report.videofunnel.reporter;

import com.tencent.qqlive.report.videofunnel.funnelconstants.VideoFunnelConstant;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;

/**
 * Description：定义视频漏斗的各项上报接口
 */
public interface IVideoFunnelReporter {
    /**
     * 计算两个状态之间的时间差（需先设置setTimeLossReport）
     *
     * @param startStatus 起始状态
     * @param endStatus   结束状态
     * @return long 时长值
     */
    long calculateMinusTimeWithStatus(@VideoFunnelConstant.AdPlayStatus int startStatus,
            @VideoFunnelConstant.AdPlayStatus int endStatus);

    /**
     * 获取漏斗上报期间的一些通用数据和数据结构
     *
     * @return 通用数据和数据结构
     */
    VideoFunnelInfo getFunnelInfo();

    /**
     * 记录广告状态及其发生时间（需先设置setTimeLossReport）
     *
     * @param adPlayStatus 广告状态
     */
    void recordAdTimeLossWithStatus(@VideoFunnelConstant.AdPlayStatus int adPlayStatus);

    /**
     * 上报竞价结果
     *
     * @param biddingSource 竞价平台
     * @param reportParams  上报参数结果集
     */
    void reportBidding(@VideoFunnelConstant.AdSourceType String biddingSource,
            String reportParams);

    /**
     * 调用了SDK的请求广告接口
     */
    void reportCallSdk();

    /**
     * 上报空单曝光
     *
     * @param qadAdOpenOrderItem 订单对象
     */
    void reportEmptyOrderExpose(Object qadAdOpenOrderItem);

    /**
     * 广告播放状态的上报
     *
     * @param playStatus 广告播放状态
     * @param currTime   当前广告播放位置
     * @param duration   广告总时长
     */
    void reportPlayerStatus(@VideoFunnelConstant.AdPlayStatus int playStatus,
            int currTime, int duration);

    /**
     * 上报实单曝光失败信息
     *
     * @param reportStatus 上报的状态
     * @param failReason   失败原因
     * @param errorCode    错误码
     * @param reportParams 实单上报的vr参数集合
     */
    void reportRealOrderExposeFail(int reportStatus, int failReason, int errorCode,
            String reportParams);

    /**
     * 接收到穿山甲返回时调用
     *
     * @param reportStatus 上报的状态
     * @param failReason   失败的原因
     * @param vrParams     广告的VR数据参数
     * @param errorCode    具体错误码
     * @param errorMsg     错误信息
     */
    void reportReceivedPangle(int reportStatus, int failReason, String vrParams, int errorCode,
            String errorMsg);

    /**
     * 接收到SSP返回时调用
     *
     * @param reportStatus 上报的状态
     * @param failReason   失败的原因
     * @param vrParams     广告的VR数据参数
     * @param errorCode    具体错误码
     */
    void reportReceivedSSP(int reportStatus, int failReason, String vrParams, int errorCode);

    /**
     * 发出穿山甲请求时调用
     *
     * @param vrParams 广告的VR数据参数
     */
    void reportSendPangle(String vrParams);

    /**
     * 发出SSP请求时调用
     *
     * @param reportStatus 上报的状态
     * @param failReason   失败的原因
     */
    void reportSendSSP(int reportStatus, int failReason);

    /**
     * 设置Funnel上报数据结构
     *
     * @param funnelInfo 待设置的结构
     */
    void setFunnelInfo(VideoFunnelInfo funnelInfo);

    /**
     * 设置时间损耗数据的记录对象
     *
     * @param timeLossReport 时间损耗数据的记录对象
     */
    void setTimeLossReport(QAdBaseTimeLossReport timeLossReport);

    /**
     * Each report method in this interface sends its event under the matching key getter below:
     * player status, bidding, call SDK, empty-order exposure, real-order exposure failure,
     * received Pangle, received SSP, send Pangle and send SSP.
     */
    String getAdPlayerStatusKey();

    /**
     * The base reporter returns null for the player-status, bidding, received-Pangle and
     * send-Pangle keys. Implementations that report those events must supply real keys.
     */
    String getBiddingKey();

    /**
     * The remaining five keys have no default in the base reporter, so every concrete reporter
     * must return them.
     */
    String getCallSdkKey();

    String getEmptyOrderExposeKey();

    String getRealOrderExposeFailKey();

    String getReceivedPangleKey();

    String getReceivedSSPKey();

    String getSendPangleKey();

    String getSendSSPKey();
}
