/*
 * Mutable value object for one focus-ad player event: an event id from the constants below, plus
 * an optional time offset, failure code, progress and untyped payload. FocusAdReport.onEventReport
 * fills it and broadcasts it through FocusAdPlayerEventObserver, and FocusAdPlayerReportListener
 * routes it by eventId.
 */
package com.tencent.qqlive.qadfocus.report;

import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;

/**
 * @desc 播放器事件
 */
public class FocusAdPlayerEvent extends PlayerEvent {

    /**
     * Selects the routing in FocusAdPlayerReportListener: ids 1–5 go to state reporting, 6 to
     * progress, and 7 to building the report.
     */
    public int eventId;
    /**
     * 时间偏移量
     */
    public long timeOffset;
    /**
     * 播放失败的错误码
     */
    public int failReason;

    /**
     * 当前的播放进度
     */
    public int playProgress;

    /**
     * 额外数据
     */
    public Object extraData;

    //============================================================================================
    // eventId说明 start
    // ============================================================================================

    /**
     * 开始播放
     */
    public static final int START = 1;
    /**
     * 暂停播放
     */
    public static final int PAUSE = 2;
    /**
     * 恢复播放
     */
    public static final int RESUME = 3;
    /**
     * 播放完成
     */
    public static final int COMPLETE = 4;


    /**
     * 播放错误
     */
    public static final int ERROR = 5;

    /**
     * 更新播放进度
     */
    public static final int UPDATEPROGRESS = 6;

    /**
     * 获取焦点广告数据
     */
    public static final int GET_FOCUSAD_DATA = 7;

    // ============================================================================================
    // eventId说明 end
    // ============================================================================================
}
