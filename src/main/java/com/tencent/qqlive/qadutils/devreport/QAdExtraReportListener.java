package com.tencent.qqlive.qadutils.devreport;

import java.util.Map;

/**
 * Told of the ad reports that QAdExtraReportListenerManager fans out (scene, the reported item,
 * extra data).
 */
public interface QAdExtraReportListener {
    void onValidReport(int reportScene, Object obj);

    void onOriginReport(int reportScene, Object obj);

    void onClickReport(int reportScene, Object obj, Map<String, Object> extraData);

    void onSendClickCgiReport(int reportScene, Object obj, Map<String, Object> extraData);
}
