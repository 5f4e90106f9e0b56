/*
 * Builds the feed-video PV/UV reporter, storing a QAdFeedPlayerEventReport in the inherited
 * reporter field from the event's AdOrderItem.
 */
package com.tencent.qqlive.qadfeed.report;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.splitpage.report.QAdFeedPlayerEventReport;
import com.tencent.qqlive.qadreport.universal.BaseUVPlayerEventHandler;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;

/**
 * 首页视频流PV & UV上报
 */
public class QAdFeedPlayerEventHandler extends BaseUVPlayerEventHandler {

    @Override
    public void createReporter(UVPlayerEvent event) {
        // A null event, or extra data of any other type, leaves the current reporter unchanged.
        if (event == null || !(event.extraData instanceof AdOrderItem)) {
            return;
        }
        reporter = new QAdFeedPlayerEventReport((AdOrderItem) event.extraData);
    }

}
