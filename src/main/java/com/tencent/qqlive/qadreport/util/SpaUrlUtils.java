package com.tencent.qqlive.qadreport.util;

import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

/**
 * Landing urls of SPA ads built from the click report url.
 */
public class SpaUrlUtils {

    /**
     * The click url with the action type, channel, sequence, click position and play time filled
     * into its macros; "" for a null url.
     */
    public static String makeAdClickUrl(String url, int actionType, String channelId, int seq, int absSeq,
                                        QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        if (url == null) {
            return "";
        }
        QAdStandardClickReportInfo.ClickExtraInfo extra = extraInfo == null
                ? new QAdStandardClickReportInfo.ClickExtraInfo() : extraInfo;
        return url.replace("__ACT_TYPE__", String.valueOf(actionType))
                .replace("__CHANNEL_ID__", channelId == null ? "" : channelId)
                .replace("__SEQ__", String.valueOf(seq))
                .replace("__ABS_SEQ__", String.valueOf(absSeq))
                .replace("__WIDTH__", String.valueOf(extra.width))
                .replace("__HEIGHT__", String.valueOf(extra.height))
                .replace("__DOWN_X__", String.valueOf(extra.downX))
                .replace("__DOWN_Y__", String.valueOf(extra.downY))
                .replace("__UP_X__", String.valueOf(extra.upX))
                .replace("__UP_Y__", String.valueOf(extra.upY))
                .replace("__VIDEO_PLAY_TIME__", String.valueOf(extra.playTime))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
    }
}
