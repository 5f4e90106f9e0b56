/*
 * Reports which dynamic features are switched on at launch. Each setSwichStatus call encodes one
 * type-and-status pair with the chain-report helper and appends it to a list. getReportParams
 * joins that list with "#" into the dyn_switch field, on top of the base fields.
 */
package com.tencent.qqlive.qadfeed.dynamic.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdDRInitSwitchReport extends QAdDRInitBasicReport<QAdDRInitSwitchReport> {

    public static final String DYN_TYPE = "dyn_type";
    private static final String DYN_STATUS = "dyn_status";
    public static final String DYN_SWITCH = "dyn_switch";
    private static final String REPORT_KEY = "adfunnel_dyn_launch";
    /**
     * Entries keep call order, so two calls give "first#second" in dyn_switch.
     */
    public List<String> swichers = new ArrayList<>();

    private String getSwichStatus() {
        return StringUtils.join(swichers, "#");
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        reportParams.put(DYN_SWITCH, getSwichStatus());
        return reportParams;
    }

    public QAdDRInitSwitchReport setSwichStatus(String dynType, int dynStatus) {
        HashMap<String, String> map = new HashMap<>();
        map.put(DYN_TYPE, dynType);
        // The status int is sent as its decimal string.
        map.put(DYN_STATUS, String.valueOf(dynStatus));
        String value = SplashChainReportHelper.getAdReportParams(map);
        swichers.add(value);
        return this;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return REPORT_KEY;
    }
}
