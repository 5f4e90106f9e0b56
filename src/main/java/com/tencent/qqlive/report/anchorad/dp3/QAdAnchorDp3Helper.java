package com.tencent.qqlive.report.anchorad.dp3;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchorad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.report.videoad.dp3.Dp3Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * The dp3 events of the anchor (corner, rich media, insert and live corner) ads. Each event is
 * queued in QAdAnchorDp3Reporter with its code and sent at once. The codes follow the in-player
 * dp3 table: x150 sdk called, x152 order received, x100 request failed, x250 resource loading,
 * x350 play begin, x353 play finished, x304 closed by the user, x451 user click, x551 exception.
 */
public class QAdAnchorDp3Helper {

    private static final String TAG = "QAdAnchorDp3Helper";

    static final int EVENT_SDK_USED = 2150;
    static final int EVENT_RECEIVE_AD = 2152;
    static final int EVENT_REQUEST_FAIL = 2100;
    static final int EVENT_FETCH_FODDER = 2250;
    static final int EVENT_PLAY_BEGIN = 2350;
    static final int EVENT_PLAY_FINISH = 2353;
    static final int EVENT_USER_CLOSE = 2304;
    static final int EVENT_CLICK = 2451;
    static final int EVENT_EXCEPTION = 2551;

    public static void reportDp3SdkUsed(QAdRequestInfo requestInfo) {
        reportEvent(EVENT_SDK_USED, null, requestInfo);
    }

    public static void reportDp3ReceiveAd(QAdRequestInfo requestInfo) {
        reportEvent(EVENT_RECEIVE_AD, null, requestInfo);
    }

    public static void reportDp3RequestOutTime(QAdRequestInfo requestInfo) {
        reportEvent(EVENT_REQUEST_FAIL, null, requestInfo);
    }

    public static void reportDp3OrderParseFail(QAdRequestInfo requestInfo) {
        reportEvent(EVENT_EXCEPTION, null, requestInfo);
    }

    /**
     * The corner material of an anchor is being fetched. Only ads whose extra report item asks for
     * an operation report are sent.
     */
    public static void doAnchorFetchFodderDp3Report(AdAnchorItem anchorItem, AdOrderItem orderItem,
            AdInSideExtraReportItem extraReportItem, QAdRequestInfo requestInfo) {
        reportDp3FetchFodder(QAdAnchorReportDataWrapper.getDp3ReportWrapper(extraReportItem, orderItem, anchorItem,
                requestInfo));
    }

    public static void reportDp3FetchFodder(QAdAnchorReportDataWrapper wrapper) {
        reportWrapperEvent(EVENT_FETCH_FODDER, wrapper, null);
    }

    /**
     * The entries of reportUrlMap go into the event too.
     */
    public static void reportDp3StartAd(QAdAnchorReportDataWrapper wrapper, Map<String, String> reportUrlMap) {
        reportWrapperEvent(EVENT_PLAY_BEGIN, wrapper, reportUrlMap);
    }

    public static void reportDp3AdCompleted(QAdAnchorReportDataWrapper wrapper) {
        reportWrapperEvent(EVENT_PLAY_FINISH, wrapper, null);
    }

    public static void reportClickDp3(Context context, int clickX, int clickY, boolean isUserClick,
            QAdAnchorReportDataWrapper wrapper) {
        reportWrapperEvent(EVENT_CLICK, wrapper, null);
    }

    public static void reportDp3LiveAdStartPlay(QAdRequestInfo requestInfo, AdOrderItem orderItem,
            QAdCornerPlayerInfo playerInfo) {
        reportEvent(EVENT_PLAY_BEGIN, getLiveParams(orderItem, playerInfo), requestInfo);
    }

    public static void reportDp3LiveAdComplete(QAdRequestInfo requestInfo, AdOrderItem orderItem,
            QAdCornerPlayerInfo playerInfo, boolean isAutoOpen) {
        reportEvent(EVENT_PLAY_FINISH, getLiveParams(orderItem, playerInfo), requestInfo);
    }

    public static void reportDp3LiveAdClose(QAdRequestInfo requestInfo, AdOrderItem orderItem,
            QAdCornerPlayerInfo playerInfo) {
        reportEvent(EVENT_USER_CLOSE, getLiveParams(orderItem, playerInfo), requestInfo);
    }

    public static void reportDp3LiveAdClick(QAdRequestInfo requestInfo, AdOrderItem orderItem,
            QAdCornerPlayerInfo playerInfo) {
        reportEvent(EVENT_CLICK, getLiveParams(orderItem, playerInfo), requestInfo);
    }

    /**
     * oid ("-1" without one) and orderAdType of the order.
     */
    static HashMap<String, String> getOrderParams(AdOrderItem orderItem) {
        HashMap<String, String> params = new HashMap<>();
        String orderId = orderItem != null ? orderItem.orderId : null;
        params.put("oid", TextUtils.isEmpty(orderId) ? "-1" : orderId);
        params.put("orderAdType", String.valueOf(orderItem != null ? orderItem.adType : 0));
        return params;
    }

    /**
     * The order params and the live corner display id: video when the corner plays a video file.
     */
    private static HashMap<String, String> getLiveParams(AdOrderItem orderItem, QAdCornerPlayerInfo playerInfo) {
        HashMap<String, String> params = getOrderParams(orderItem);
        int displayId = playerInfo != null && playerInfo.getVideo() != null
                ? Dp3Constants.DisplayIdLiveCorner.VIDEO : Dp3Constants.DisplayIdLiveCorner.PICTURE;
        params.put("displayid", String.valueOf(displayId));
        return params;
    }

    /**
     * A null wrapper (an ad without operation report) sends nothing. The operation report map of
     * the ad is merged last.
     */
    private static void reportWrapperEvent(int event, QAdAnchorReportDataWrapper wrapper,
            Map<String, String> extraParams) {
        if (wrapper == null) {
            return;
        }
        HashMap<String, String> params = getOrderParams(wrapper.orderItem);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        if (wrapper.extraReportItem != null && wrapper.extraReportItem.operationReportMap != null) {
            params.putAll(wrapper.extraReportItem.operationReportMap);
        }
        reportEvent(event, params, wrapper.requestInfo);
    }

    /**
     * Queues the event for the request on the worker thread and sends it at once.
     */
    static void reportEvent(final int event, final HashMap<String, String> params, final QAdRequestInfo requestInfo) {
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                QAdLog.d(TAG, "reportEvent, errorCode = " + event);
                synchronized (QAdAnchorDp3Reporter.INSTANCE) {
                    QAdAnchorDp3Reporter.INSTANCE.updateReportInfo(requestInfo);
                    QAdAnchorDp3Reporter.INSTANCE.addEvent(event, params);
                    QAdAnchorDp3Reporter.INSTANCE.reportMonitorImmediately();
                }
            }
        });
    }
}
