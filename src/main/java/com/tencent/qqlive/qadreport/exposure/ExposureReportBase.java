package com.tencent.qqlive.qadreport.exposure;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.util.UrlUtils;

import java.util.HashMap;

/**
 * An exposure report of the {@link AdReportBase} kind: the exposure url of an ad with the exposure
 * type, channel, sequence, play time and encrypted request data filled into its macros. The ad's
 * data (an order, or a subclass's poster) sets channel and sequence in {@link #bindPosterData}.
 */
public class ExposureReportBase extends AdReportBase {
    protected int exposureType;
    protected String channelId = "";
    protected int seq;
    protected int absSeq;
    protected String encryptData;
    protected long playTime;

    public ExposureReportBase(int exposureType, AdReport adReport, String adId, String adPos, String adReportKey,
                              String adReportParams, Object data, String encryptData, long playTime) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.exposureType = exposureType;
        this.encryptData = encryptData;
        this.playTime = playTime;
        bindPosterData(data);
    }

    /**
     * An order gives its channel and sequences; other data are left to subclasses.
     */
    protected void bindPosterData(Object data) {
        if (data instanceof AdOrderItem && ((AdOrderItem) data).positionItem != null) {
            AdOrderItem orderItem = (AdOrderItem) data;
            channelId = orderItem.positionItem.channelId == null ? "" : orderItem.positionItem.channelId;
            seq = orderItem.positionItem.position;
            absSeq = orderItem.positionItem.absPosition;
        }
    }

    @Override
    public String getReportUrl2() {
        String url = adReport == null ? null : adReport.url;
        String query = UrlUtils.getQuery(url);
        if (query == null) {
            return url;
        }
        query = query.replace("__EXPOSURE_TYPE__", String.valueOf(exposureType))
                .replace("__CHANNEL_ID__", orEmpty(channelId))
                .replace("__SEQ__", String.valueOf(seq))
                .replace("__ABS_SEQ__", String.valueOf(absSeq))
                .replace("__ENCRYPT_DATA__", orEmpty(encryptData))
                .replace("__VIDEO_PLAY_TIME__", String.valueOf(Math.max(playTime, 0)))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
        return UrlUtils.getPath(url) + "?" + query;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = buildParams();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adSource != null) {
            params.put("adPos", adSource);
        }
        params.put("exposureType", String.valueOf(exposureType));
        return params;
    }

    @Override
    public void sendReport(ReportCallback callback) {
        AdReporter.reportExposure(this, enabled, callback);
    }
}
