package com.tencent.qqlive.qadfeed.report;

/**
 * The secondary report of a feed ad image's load (report type 2): the image size and the
 * successful decode's cost, and the final size.
 */
public class FeedImageSecondaryReportInfo extends BaseFeedImageReportInfo<FeedImageSecondaryReportInfo> {

    public FeedImageSecondaryReportInfo() {
        super(2);
    }
}
