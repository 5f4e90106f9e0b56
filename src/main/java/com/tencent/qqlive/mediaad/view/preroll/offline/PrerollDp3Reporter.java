/*
 * Sends tp exposure and click events for a preroll ad to VideoAdDp3Reporter. Each event carries
 * the tp position, the tp count and the order ad type, merged with the ad's own report parameters.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.ad.AdReportParams;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdDp3Reporter;

import java.util.HashMap;
import java.util.Map;

public class PrerollDp3Reporter {

    //.**VVV****************************************** tp exposure / click ************************************VVV**/

    protected static void reportTpExposure(AdInsideVideoItem item, int tpIndex /* start from 0 */, int tpNumber /* tpNumber of item */) {

        String adType = OfflineDataHelper.getAdTypeString(item);
        HashMap<String, String> customParams = new HashMap<>();
        // tpIndex is zero-based but reported one-based, so the first tp of three sends tpIndex "1"
        // and tpNumber "3".
        customParams.put("tpIndex", String.valueOf(tpIndex + 1));
        customParams.put("tpNumber", String.valueOf(tpNumber));
        customParams.put("orderAdType", adType);

        sendEvent(item, 3153, customParams);
    }

    protected static void reportTpClick(AdInsideVideoItem item, int tpIndex /* start from 0 */, int tpNumber /* tpNumber of item */) {

        String adType = OfflineDataHelper.getAdTypeString(item);
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("tpIndex", String.valueOf(tpIndex + 1));
        customParams.put("tpNumber", String.valueOf(tpNumber));
        customParams.put("orderAdType", adType);

        // Carries the same fields as the exposure report, but is sent under event 3252 instead of
        // 3153.
        sendEvent(item, 3252, customParams);
    }


    //.**VVV**************** private ********************VVV**/

    private synchronized static void sendEvent(AdInsideVideoItem item, int eventCode, HashMap<String, String> customParams) {
        // The ad's report parameters are merged into the caller's map, which is changed in place,
        // and they overwrite any custom key of the same name; the class lock makes the merge and
        // add run one call at a time.
        Map<String, String> reportMap = AdReportParams.getReportParams(item);
        if (reportMap != null) {
            customParams.putAll(reportMap);
        }
        VideoAdDp3Reporter.INSTANCE.addEvent(eventCode, customParams);
    }
}
