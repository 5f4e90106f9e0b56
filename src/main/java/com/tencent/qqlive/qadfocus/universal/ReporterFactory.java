/*
 * Chooses the event reporter for a focus ad by the video UI type of its poster, and passes the
 * ad's order item to it.
 */
package com.tencent.qqlive.qadfocus.universal;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.universal.IUVPlayerEventReporter;
import com.tencent.qqlive.qadreport.universal.report.QAdSpaUVPlayerEventReporter;

class ReporterFactory {
    public static IUVPlayerEventReporter newFocusReporter(AdFeedInfo feedInfo) {
        AdFocusPoster focusAdPoster = UVFocusDataHelper.getFocusAdPoster(feedInfo);
        AdOrderItem orderItem = UVFocusDataHelper.getFocusAdOrderItem(feedInfo);
        // The GP check comes first, so a poster matching both types gets the GP reporter; a poster
        // matching neither gets null, and the handler then has no reporter.
        if (UVFocusDataHelper.isPBGPVideoUIType(focusAdPoster)) {
            return new QAdFocusGPUVPlayerEventReporter(orderItem);
        } else if (UVFocusDataHelper.isPBSpaVideoUIType(focusAdPoster)) {
            return new QAdSpaUVPlayerEventReporter(orderItem);
        }
        return null;
    }
}
