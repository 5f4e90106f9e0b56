/*
 * Builds the extra report parameters for one Impression by copying its parsed reportParams into a
 * new HashMap and adding its reportKey under "element_id".
 */
package com.tencent.videolite.android.business.framework.impression;

import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.Map;

public class ImpressionParamsProvider implements ReportAssistant.ReportExtraAdapter {

    private Impression impression;

    public ImpressionParamsProvider(Impression impression) {
        this.impression = impression;
    }

    @Override
    public Map<String, String> generate() {
        // A null impression yields null rather than an empty map.
        if (impression == null) {
            return null;
        }
        // The parsed pairs go into a fresh map, so a "element_id" pair in reportParams is
        // overwritten by reportKey.
        Map<String, String> params = new HashMap<>(ReportParamParser.parseReportParams(impression.reportParams));
        params.put("element_id", impression.reportKey);
        return params;
    }
}
