/*
 * Read-only view of a feed ad item's placement, sequence, report, share and corner data.
 * PosterInfoFactory picks the implementation: a poster-backed adapter or an empty fallback.
 */
package com.tencent.qqlive.qadfeed.data;

import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;

public interface PosterInfo {
    public String getChannelId();

    public String getAdPos();

    public int getSeq();

    public int getAbsSeq();

    public AdReport getClickReport();

    public AdReport getEffectReport();

    public String getAdReportKey();

    public String getAdReportParams();

    public String getAdId();

    public AdShareItem getShareItem();

    public AdCorner getCorner();

    int getType();
}
