/*
 * Extends the VR provider with lookups for the click action info of a click type and for the feed
 * data behind the ad.
 */
package com.tencent.qqlive.qadfeed.report;

import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.advrreport.IVrProvider;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;

public interface IFeedVrProvider extends IVrProvider {

    AdClickActionInfo getAdClickActionInfo(int clickType);

    QAdFeedDataInfo getQAdFeedDataInfo();
}
