/*
 * Callback contract that receives a reported url together with its response header map.
 */
package com.tencent.videolite.android.ad.report;

import java.util.HashMap;

public interface ReportCallback {

    void onReport(String url, HashMap<String, String> responseHeaderMap);

}
