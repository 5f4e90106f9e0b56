package com.tencent.qqlive.qadfeed.report;

/**
 * The main report of a feed ad image's load: the network fetch (cost, size, result), or the
 * decode when it failed, and the final size.
 */
public class FeedImageReportInfo extends BaseFeedImageReportInfo<FeedImageReportInfo> {

    public FeedImageReportInfo() {
        super(1);
    }
}
