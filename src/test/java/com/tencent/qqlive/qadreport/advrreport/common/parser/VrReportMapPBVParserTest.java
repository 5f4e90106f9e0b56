/*
 * Checks the parser that works directly on a map from report type value to report list. For the
 * common exposure click kind, it merges the common list with that kind's list, the kind's entries
 * win on equal keys, and ad_action_type "109" is added.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.AdVRReportList;
import com.tencent.qqlive.protocol.pb.AdVRReportType;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class VrReportMapPBVParserTest {

    @Test
    public void clickParamsMergeCommonParamsAndAdParamsWin() {
        Map<String, String> common = new HashMap<>();
        common.put("1", "common");
        common.put("2", "common");
        Map<String, String> click = new HashMap<>();
        click.put("2", "click");
        Map<Integer, AdVRReportList> map = new HashMap<>();
        map.put(AdVRReportType.AD_VR_REPORT_TYPE_COMMON.getValue(), new AdVRReportList.Builder().report_dict(common).build());
        map.put(AdVRReportType.AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK.getValue(), new AdVRReportList.Builder().report_dict(click).build());

        Map<String, String> params = new VrReportMapPBVParser(map)
                .parseVRReportParams(IVRParamsParser.PARAM_TYPE_COMMON_EXPOSURE_CLICK);

        assertEquals("common", params.get("1"));
        assertEquals("click", params.get("2"));
        assertEquals("109", params.get("ad_action_type"));
        // Three keys in all: "1" and "2" from the merge plus the default, so the overlaid "2" is
        // counted once.
        assertEquals(3, params.size());
    }
}
