/*
 * Turns one Impression into a report map by parsing reportParams into key/value pairs and adding
 * reportKey under "reportKey".
 */
package com.tencent.videolite.android.business.framework.impression;

import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.Map;

public class ImpressionReportDataProvider implements ReportAssistant.ReportExtraAdapter {

    private Impression impression;

    public ImpressionReportDataProvider(Impression impression) {
        this.impression = impression;
    }

    @Override
    public Map<String, String> generate() {
        // A null impression gives null instead of a map.
        if (impression == null) {
            return null;
        }
        // The parser's newly built map is filled in place, and any parsed "reportKey" entry is
        // overwritten.
        Map<String, String> params = ReportParamParser.parseReportParams(impression.reportParams);
        params.put("reportKey", impression.reportKey);
        return params;
    }
}
