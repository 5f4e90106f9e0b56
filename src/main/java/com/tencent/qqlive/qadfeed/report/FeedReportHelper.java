/*
 * Report entry points for feed ad posters. Exposure reports are deduplicated in a static table
 * that groups keys by channel. reportOriginalExposure and reportValidExposure each check the
 * table, record the key, then build an ExposureReport and send it. resetExposure clears a channel
 * so its items can be reported again. Other paths send a feedback report, forward third-party
 * report URLs with the report key and params, or turn a poster's exposure URL into a user event
 * with placeholders filled from extraParam.
 */
package com.tencent.qqlive.qadfeed.report;

import android.util.SparseArray;

import com.tencent.qqlive.ona.protocol.jce.AdCoreReportInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeed.FeedUtils;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 信息流适用
 */
public class FeedReportHelper {
    private static final String TAG = "qad_feed_" + FeedReportHelper.class.getSimpleName();
    /**
     * Posters whose channel id is not numeric are grouped under -1, the value getChannelId returns
     * for them. Every read and write holds the lock on this array.
     */
    private static SparseArray<HashSet<String>> exposedKeys = new SparseArray<>();  // 已上报的曝光记录，按频道id分组

    public static void resetExposure(String channelId) {
        QAdLog.i(TAG, "resetExposure channelId:" + channelId);
        // Removing the whole channel set lets every poster in it pass hasExposed again, for both
        // exposure types.
        if (AdCoreUtils.isNumeric(channelId)) {
            int id = Integer.valueOf(channelId);
            synchronized (exposedKeys) {
                exposedKeys.remove(id);
            }
        }
    }
    /**
     * 曝光记录的key，由广告id、曝光类型、seq和对象hashCode组成
     */
    private static String exposureKey(Object data, int type) {
        // Example: a poster with adId "a1", seq "3" and type 1000 gives
        // "a1&type=1000&seq=3&hashcode+" followed by the poster's hashCode. The same ad at another
        // seq or with a different hashCode therefore counts separately.
        return getAdId(data) + "&type=" + type + "&seq=" + getSeq(data) + "&hashcode+" + data.hashCode();
    }

    private static boolean hasExposed(Object data, int type) {
        synchronized (exposedKeys) {
            // Only the set for the poster's own channel is consulted, so the same key in another
            // channel does not count.
            HashSet<String> pair = exposedKeys.get(getChannelId(data));
            if (pair != null && pair.contains(exposureKey(data, type))) {
                return true;
            } else {
                return false;
            }
        }
    }

    private static void markExposed(Object data, int type) {
        synchronized (exposedKeys) {
            // Creates the channel's set on first use. The key is rebuilt from the poster, so it
            // matches what hasExposed computes for the same data and type.
            HashSet<String> pair = exposedKeys.get(getChannelId(data));
            if (pair != null) {
                pair.add(exposureKey(data, type));
            } else {
                pair = new HashSet<>();
                pair.add(exposureKey(data, type));
                exposedKeys.put(getChannelId(data), pair);
            }
        }
    }

    public static String getAdId(Object data) {
        if (data instanceof ONAAdFeedImagePoster) {
            return ((ONAAdFeedImagePoster)data).adId;
        } else {
            return "";
        }
    }

    public static int getChannelId(Object data) {
        String str = getExtra(data, "channelId");
        // Any text that AdCoreUtils.isNumeric rejects gives -1.
        if (AdCoreUtils.isNumeric(str)) {
            return Integer.parseInt(str);
        } else {
            return -1;
        }
    }

    public static String getSeq(Object data) {
        return getExtra(data, "seq");
    }

    /**
     * 通过key 获取extraParam中的value值
     */
    private static String getExtra(Object data, String key) {
        // Returns "" for non-poster data, a null map or a missing key, and never returns null.
        if (data instanceof ONAAdFeedImagePoster) {
            ONAAdFeedImagePoster poster = (ONAAdFeedImagePoster) data;
            if (poster.extraParam == null) {
                return "";
            }
            String value = poster.extraParam.get(key);
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    /**
     * 上报原始曝光
     */
    public static void reportOriginalExposure(ONAAdFeedImagePoster ONAAdFeedImagePoster) {
        if (ONAAdFeedImagePoster == null) {
            QAdLog.w(TAG, "reportOriginalExposure -> data is null");
            return;
        }

        // A key already recorded stops the send. The mark is recorded before the report is built,
        // so a later call with the same poster, type and channel returns early until resetExposure
        // clears that channel.
        if (hasExposed(ONAAdFeedImagePoster, 1000)) {
            QAdLog.i(TAG, "has report original exposure!!!");
            return ;
        }
        markExposed(ONAAdFeedImagePoster, 1000);

        QAdLog.d(TAG, "reportOriginalExposure -> adId:" + ONAAdFeedImagePoster.adId + "  title:" + ONAAdFeedImagePoster.title + " Original Exposure" );
        ExposureReport.create(ONAAdFeedImagePoster, 1000).sendReport(null);
    }

    /**
     * 上报有效曝光
     */
    public static void reportValidExposure(ONAAdFeedImagePoster ONAAdFeedImagePoster) {
        if (ONAAdFeedImagePoster == null) {
            QAdLog.w(TAG, "reportValidExposure -> data is null");
            return;
        }

        // Uses type 1001, a key separate from the original exposure's 1000, so recording one kind
        // does not block the other.
        if (hasExposed(ONAAdFeedImagePoster, 1001)) {
            QAdLog.i(TAG, "has report valid exposure!!!");
            return ;
        }

        markExposed(ONAAdFeedImagePoster, 1001);

        QAdLog.d(TAG, "reportValidExposure -> adId:" + ONAAdFeedImagePoster.adId + "  title:" + ONAAdFeedImagePoster.title + " Valid Exposure" );
        ExposureReport.create(ONAAdFeedImagePoster, 1001).sendReport(null);
    }

    public static String getReportParams(Object data) {
        if (data instanceof ONAAdFeedImagePoster) {
            return ((ONAAdFeedImagePoster) data).adReportParams;
        } else if (data instanceof AdCoreReportInfo) {
            return ((AdCoreReportInfo) data).adReportParams;
        }
        return null;
    }

    public static String getReportKey(Object data) {
        if (data instanceof ONAAdFeedImagePoster) {
            return ((ONAAdFeedImagePoster) data).adReportKey;
        } else if (data instanceof AdCoreReportInfo) {
            return ((AdCoreReportInfo) data).adReportKey;
        }
        return null;
    }

    /**
     * 信息流上报到第三方
     */
    public static void reportC2S(AdReport adReport, String reportKey, String reportParams) {
        // Nothing is sent when there is no report or it has neither an API nor an SDK URL; either
        // one alone is enough.
        if (adReport == null || (adReport.apiReportUrl == null && adReport.sdkReportUrl == null)) {
            QAdLog.i(TAG, "reportC2S -> third party ReportUrls null");
            return;
        }

        String api = adReport.apiReportUrl != null ? adReport.apiReportUrl.toString() : "";
        String sdk = adReport.sdkReportUrl != null ? adReport.sdkReportUrl.toString() : "";
        QAdLog.i(TAG, "reportC2S -> start reporting to api:" + api + "; sdk:" + sdk);

        HashMap<String, String> extras = new HashMap<>();
        // A null key or null params are left out of the extras rather than sent as null entries.
        if (reportKey != null) {
            extras.put("adReportKey", reportKey);
        }
        if (reportParams != null) {
            extras.put("adReportParams", reportParams);
        }
        AdReporter.reportThirdParty(adReport, extras,  null);
    }

    public static void reportFeedback(ONAAdFeedImagePoster data) {
        if (data == null) {
            return;
        }
        // Sends a report built from the poster's "feedback" entry, which also forwards to
        // third-party URLs through reportC2S.
        FeedbackReport.create(data).sendReport(null);
    }

    public static void reportEvent(int viewType, Object data) {
        reportEvent(viewType, data, "kFeedAdsGetEventReport");
    }

    public static void reportEvent(int viewType, Object data, String eventKey) {
        // Only view type 1 with a poster is reported. Other view types are logged, and type 1 with
        // any other data does nothing.
        switch (viewType) {
            case 1:
                if (data instanceof ONAAdFeedImagePoster) {
                    ONAAdFeedImagePoster poster = (ONAAdFeedImagePoster)data;
                    reportExposure(poster, eventKey, poster.adId, poster.extraParam, poster.report);
                }
                break;
            default:
                QAdLog.w(TAG, "checkToReportAdEvent unknown viewType = " + viewType);
                break;
        }
    }

    public static void reportExposure(Object data, String eventKey, String adId, Map<String, String> extraParams, Map<String, AdReport> reportMap) {
        // Nothing is reported without a report map. A map lacking an "exposure" entry passes null
        // on, and the next overload then does nothing.
        if (reportMap != null) {
            reportExposure(data, eventKey, adId, extraParams, FeedUtils.getReport(reportMap, "exposure"));
        }
    }

    /**
     * 组装上报需要的动态参数并上报用户事件
     *
     * @param data          业务数据对象
     * @param eventKey      上报事件类型
     * @param adId          业务广告id
     * @param extraParams   业务上报拼接参数
     * @param adReport      曝光上报点信息
     */
    public static void reportExposure(Object data, String eventKey, String adId, Map<String, String> extraParams, AdReport adReport) {
        if (adReport != null) {
            int absSeq = -1;
            int seq = -1;
            String channelId = "";
            String adPosition = "";

            // Without extraParams, the position and channel stay empty and both sequence numbers
            // stay -1. With them, -1 is also the fallback StringUtils.toInt is given for seq and
            // absSeq.
            if (extraParams != null) {
                adPosition = extraParams.get("adPos");
                channelId = extraParams.get("channelId");
                seq = StringUtils.toInt(extraParams.get("seq"), -1);
                absSeq = StringUtils.toInt(extraParams.get("absSeq"), -1);
            }

            String params = "";
            if (adReport != null && adReport.url != null) {
                params = adReport.url;
                params = params.replace("__CHANNEL_ID__", String.valueOf(channelId));
                params = params.replace("__SEQ__", String.valueOf(seq));
                params = params.replace("__ABS_SEQ__", String.valueOf(absSeq));
            }

            // Taken from the data object itself, so only a poster or an AdCoreReportInfo yields a
            // key and params; other data gives null for both.
            String adReportKey = getReportKey(data);
            String adReportParams = getReportParams(data);

            UserEventReporter.reportUserEvent(eventKey,
                    "adId", adId,
                    "adPos", adPosition,
                    "reportParams", FeedUtils.extractQuery(params),
                    "adReportKey", adReportKey,
                    "adReportParams", adReportParams);
        }

    }

}
