/*
 * Checks how VRParamParseUtils reads an order's dictionary of VR report lists, keyed by report
 * type value. The common list is taken first, the requested kind's list overlays it, and a default
 * ad_action_type of "109" is always present. Data that is not an order yields only that default.
 */
package com.tencent.qqlive.qadreport.advrreport;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdVRReportList;
import com.tencent.qqlive.protocol.pb.AdVRReportType;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An order's VR report dict read for one kind of report: common params overlaid by that kind's.
 */
public class VRParamParseUtilsTest {

    @Test
    public void pbOrderGivesCommonAndPosterParams() {
        Map<Integer, AdVRReportList> dict = new HashMap<>();
        Map<String, String> common = new HashMap<>();
        common.put("1", "common");
        common.put("2", "common2");
        dict.put(AdVRReportType.AD_VR_REPORT_TYPE_COMMON.getValue(),
                new AdVRReportList.Builder().report_dict(common).build());
        dict.put(AdVRReportType.AD_VR_REPORT_TYPE_POSTER_CLICK.getValue(),
                new AdVRReportList.Builder().report_dict(Collections.singletonMap("2", "poster")).build());
        // The last constructor argument is the report dictionary; the other slots are empty maps
        // or null because only the dictionary is read here.
        AdOrderItem order = new AdOrderItem("o1", new HashMap<>(), new HashMap<>(), null, new HashMap<>(), new HashMap<>(), null, null,
                null, null, null, dict);

        Map<String, String> params = VRParamParseUtils.getPosterClickParams(order);

        assertEquals("common", params.get("1"));
        // Key "2" is in both lists, and the poster click value replaces the common one.
        assertEquals("poster", params.get("2"));
        assertEquals("109", params.get("ad_action_type"));
        // The dictionary has no skip-click list, so the skip params keep the common value for "2".
        assertEquals("common2", VRParamParseUtils.getSkipClickParams(order).get("2"));
    }

    @Test
    public void unknownDataGivesOnlyDefaults() {
        Map<String, String> params = VRParamParseUtils.getCommonExposureClickParams("not an order");
        assertEquals(Collections.singletonMap("ad_action_type", "109"), params);
    }
}
