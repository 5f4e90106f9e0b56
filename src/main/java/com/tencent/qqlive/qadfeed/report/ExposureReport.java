/*
 * Exposure report for a feed poster, built on ExposureReportBase. It copies the poster's channel
 * id, seq and absSeq into the base fields and sends every extraParam entry along with the base
 * params. create builds one from a poster, taking the "exposure" entry of its report map.
 */
package com.tencent.qqlive.qadfeed.report;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeed.FeedUtils;
import com.tencent.qqlive.qadreport.exposure.ExposureReportBase;

import java.util.HashMap;
import java.util.Map;

public class ExposureReport extends ExposureReportBase {
    private Map<String, String> extraParams = null;

    public ExposureReport(int exposureType,
                          AdReport adReport,
                          String adId,
                          String adPos,
                          String adReportKey,
                          String adReportParams,
                          Object data) {
        super(exposureType, adReport, adId, adPos, adReportKey, adReportParams, data, "", 0);
    }

    @Override
    protected void bindPosterData(Object data) {
        // Base binding runs first, so the values set below override whatever it set.
        super.bindPosterData(data);
        if (!(data instanceof ONAAdFeedImagePoster)) {
            return;
        }

        ONAAdFeedImagePoster poster = (ONAAdFeedImagePoster) data;
        if (poster.extraParam == null) {
            return;
        }

        String channelId = poster.extraParam.get("channelId");
        String absSeq = poster.extraParam.get("absSeq");
        String seq = poster.extraParam.get("seq");

        // Kept by reference, not copied, so buildParams sends the map as it is at the time the
        // params are built.
        extraParams = poster.extraParam;
        this.channelId = (channelId == null) ? "" : channelId;
        // Only numeric text is parsed; otherwise the value the base class already holds is kept.
        if (absSeq != null && AdCoreUtils.isNumeric(absSeq)) {
            this.absSeq = Integer.parseInt(absSeq);
        }
        if (seq != null && AdCoreUtils.isNumeric(seq)) {
            this.seq = Integer.parseInt(seq);
        }
    }

    @Override
    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = super.buildParams();
        if (extraParams != null) {
            // Added after the base params, so an extra entry with the same key replaces the base
            // value.
            params.putAll(extraParams);
        }
        return params;
    }

    public static ExposureReport create(ONAAdFeedImagePoster poster, int type) {
        AdReport report = FeedUtils.getReport(poster.report, "exposure");
        String adId = poster.adId;
        String adPos = poster.extraParam != null ? poster.extraParam.get("adPos") : "";
        String reportKey = FeedReportHelper.getReportKey(poster);
        String reportParams = FeedReportHelper.getReportParams(poster);
        return new ExposureReport(type, report, adId, adPos, reportKey, reportParams, poster);
    }

}
