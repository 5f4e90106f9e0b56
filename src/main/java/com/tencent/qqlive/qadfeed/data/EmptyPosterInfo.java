/*
 * Fallback PosterInfo for data that is not a feed poster. Strings come back empty, sequence
 * numbers zero and the type -1. The report, share and corner objects are null, so callers must
 * check those before use.
 */
package com.tencent.qqlive.qadfeed.data;

import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;

class EmptyPosterInfo implements PosterInfo {

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getAdPos() {
        return "";
    }

    @Override
    public int getSeq() {
        return 0;
    }

    @Override
    public int getAbsSeq() {
        return 0;
    }

    @Override
    public AdReport getClickReport() {
        return null;
    }

    @Override
    public AdReport getEffectReport() {
        return null;
    }

    @Override
    public String getAdReportKey() {
        return "";
    }

    @Override
    public String getAdReportParams() {
        return "";
    }

    @Override
    public String getAdId() {
        return "";
    }

    @Override
    public AdShareItem getShareItem() {
        return null;
    }

    @Override
    public AdCorner getCorner() {
        return null;
    }

    @Override
    public int getType() {
        return -1;
    }
}
