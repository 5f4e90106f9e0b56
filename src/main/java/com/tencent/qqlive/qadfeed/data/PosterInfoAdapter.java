/*
 * Adapts an ONAAdFeedImagePoster to PosterInfo by reading the poster's fields on each call, so it
 * reflects the poster's current state. Placement and sequence values come from the poster's
 * extraParam string map, and reports come from its report map.
 */
package com.tencent.qqlive.qadfeed.data;

import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.qqlive.qadfeed.FeedUtils;

class PosterInfoAdapter implements PosterInfo {
    private ONAAdFeedImagePoster poster;

    PosterInfoAdapter(ONAAdFeedImagePoster poster) {
        this.poster = poster;
    }

    @Override
    public String getChannelId() {
        // Gives "" only when extraParam is null; a map without the key gives null.
        return poster.extraParam != null ? poster.extraParam.get("channelId") : "";
    }

    @Override
    public String getAdPos() {
        return poster.extraParam != null ? poster.extraParam.get("adPos") : "";
    }

    @Override
    public int getSeq() {
        // A missing map or key gives 0. Otherwise the text is parsed as an int, so "12" gives 12.
        return poster.extraParam != null && poster.extraParam.get("seq") != null
                ? Integer.parseInt(poster.extraParam.get("seq")) : 0;
    }

    @Override
    public int getAbsSeq() {
        return poster.extraParam != null && poster.extraParam.get("absSeq") != null
                ? Integer.parseInt(poster.extraParam.get("absSeq")) : 0;
    }

    @Override
    public AdReport getClickReport() {
        // Null when the poster has no report map or no "click" entry.
        return FeedUtils.getReport(poster.report, "click");
    }

    @Override
    public AdReport getEffectReport() {
        return FeedUtils.getReport(poster.report, "effect");
    }

    @Override
    public String getAdReportKey() {
        return poster.adReportKey;
    }

    @Override
    public String getAdReportParams() {
        return poster.adReportParams;
    }

    @Override
    public String getAdId() {
        return poster.adId;
    }

    @Override
    public AdShareItem getShareItem() {
        return poster.shareItem;
    }

    @Override
    public AdCorner getCorner() {
        return poster.corner;
    }

    @Override
    public int getType() {
        return poster.type;
    }
}
