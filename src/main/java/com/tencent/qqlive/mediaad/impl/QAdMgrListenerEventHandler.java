/*
 * Turns ad manager callbacks into onEvent calls for subclasses. Each override first calls the
 * superclass method and then maps the callback to an event code. For ad type 3, prepared maps to
 * 10004, received data to 10008, and completion or errors to 10005. Countdown start and completion
 * map to 10006 and 10007 for any ad type. Received frame ads map to 10014 for Pangolin info, 10008
 * for type 3 and 10015 for type 24.
 */
package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdExtraInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.List;

/**
 * 广告管理监听基类，将中插等广告回调转换为onEvent事件
 */
public abstract class QAdMgrListenerEventHandler extends QAdAbstractMgrListener {
    /**
     * Errors share event 10005 with normal completion. The helper turns playError plus the raw
     * error into a fail type sent as intData, so a completion has intData 0. errorInfoLen goes out
     * as extra and the error info as objData.
     */
    private void doMidAdErrorEvent(int adType, int error, int errorInfoLen, QAdErrorInfo adErrorInfo, boolean playError) {
        if (adType != 3) {
            return;
        }
        int failType = QADInsideDataHelper.convertErrorType(playError, error);
        onEvent(10005, failType, errorInfoLen, "", adErrorInfo);
    }

    @Override
    public void onAdCompletion(int adType, long adDuration) {
        super.onAdCompletion(adType, adDuration);
        if (adType == 3) {
            // 广告播放完正常结束
            onEvent(10005, 0, 0, "", null);
        }
    }

    @Override
    public void onAdError(int adType, int error, int errorInfoLen, QAdErrorInfo adErrorInfo) {
        super.onAdError(adType, error, errorInfoLen, adErrorInfo);
        doMidAdErrorEvent(adType, error, errorInfoLen, adErrorInfo, false);
    }

    @Override
    public void onAdPlayError(int adType, int error, int errorInfoLen, QAdErrorInfo adErrorInfo) {
        super.onAdPlayError(adType, error, errorInfoLen, adErrorInfo);
        doMidAdErrorEvent(adType, error, errorInfoLen, adErrorInfo, true);
    }

    @Override
    public void onAdPrepared(int adType, long adDuration, QAdExtraInfo adExtraInfo) {
        super.onAdPrepared(adType, adDuration, adExtraInfo);
        if (adType == 3) {
            // 中插广告准备完成
            onEvent(10004, 0, 0, "", null);
        }
    }

    @Override
    public void onAdReceived(int adType, long adDuration, List<QAdVideoItem> videoItemList, QAdExtraInfo adExtraInfo) {
        super.onAdReceived(adType, adDuration, videoItemList, adExtraInfo);
        if (adType == 3) {
            // 中插广告数据已收到
            onEvent(10008, 0, 0, "", null);
        }
    }

    @Override
    public void onMidAdCountDownCompletion(int countDownTime) {
        // Countdown events are not filtered by ad type.
        super.onMidAdCountDownCompletion(countDownTime);
        onEvent(10007, 0, 0, "", null);
    }

    @Override
    public void onMidAdCountDownStart(int adType, long showTime, long totalTime) {
        super.onMidAdCountDownStart(adType, showTime, totalTime);
        onEvent(10006, 0, 0, "", null);
    }

    @Override
    public void onReceivedFrameAd(int adType, Object adObj) {
        super.onReceivedFrameAd(adType, adObj);

        // This check comes before the type checks, so Pangolin info with ad type 3 produces 10014
        // and not 10008.
        if (adObj instanceof QAdPangolinInfo) {
            //穿山甲广告
            onEvent(10014, 0, 0, "", adObj);
            return;
        }

        if (adType == 3) {
            // 中插广告
            onEvent(10008, 0, 0, "", adObj);
            return;
        }

        // Any other ad type produces no event.
        if (adType == 24) {
            onEvent(10015, 0, 0, "", adObj);
        }
    }

    /**
     * 广告视图事件
     * @param eventType 事件类型
     * @param intData 事件int参数
     * @param extra 事件附加数据（如出错时，从底层获取的错误码）
     * @param strData 事件字符串参数
     * @param objData 事件obj参数
     */
    public abstract void onEvent(int eventType, int intData, int extra, String strData, Object objData);
}
