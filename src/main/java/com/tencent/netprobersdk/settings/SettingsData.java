/*
 * Holds one parsed copy of the probe settings and exposes its parts through the common setting
 * interfaces. Both constructors pass their input to parse and catch any exception with a log line,
 * so construction never fails. The object then keeps whatever parse had filled in before the
 * error. The three setting holders are created once and filled in place, so their getters never
 * return null.
 */
package com.tencent.netprobersdk.settings;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.common.IApProbeSetting;
import com.tencent.netprobersdk.common.IIcmpPingSetting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The probe settings parsed from the server's "rsp" object (or its saved text): "version",
 * "apProbeSetting", "icmpSetting" and "nodeSetting" ("supportIpv6" "1" means on). Missing values
 * stay 0, empty or off; isParseOK tells whether the text parsed with a version.
 */
class SettingsData {
    private static final String TAG = "NetProbe/SettingsData";

    private boolean parseOK;
    private String version = "";
    private final ApProbeSetting apProbeSetting = new ApProbeSetting();
    private final IcmpPingSetting icmpPingSetting = new IcmpPingSetting();
    private final NodeSetting nodeSetting = new NodeSetting();

    /**
     * Null or empty text gives an object with default settings and isParseOK false. Text that is
     * not a JSON object throws inside the try and ends the same way.
     */
    SettingsData(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            parse(new JSONObject(json));
        } catch (Exception e) {
            NetProberLogger.w(TAG, "parse err", e);
        }
    }

    /**
     * A null rsp makes parse throw on its first call. The exception is logged, and the object
     * keeps its defaults with isParseOK false.
     */
    SettingsData(JSONObject rsp) {
        try {
            parse(rsp);
        } catch (Exception e) {
            NetProberLogger.w(TAG, "parse err", e);
        }
    }

    private void parse(JSONObject rsp) {
        // The version is read first, but parseOK is set only at the end. So an exception anywhere
        // in between leaves parseOK false, even when a version is present.
        version = rsp.optString("version", "");
        JSONObject ap = rsp.optJSONObject("apProbeSetting");
        if (ap != null) {
            // optInt gives 0 for a missing or non-numeric key. For example,
            // {"weakSignalLevel":-70} leaves the other three values at 0.
            apProbeSetting.weakSwitchTime = ap.optInt("weakSwitchTime");
            apProbeSetting.weakSignalWaveTime = ap.optInt("weakSignalWaveTime");
            apProbeSetting.weakSignalLevel = ap.optInt("weakSignalLevel");
            apProbeSetting.weakWaveSignalLevel = ap.optInt("weakWaveSignalLevel");
        }
        JSONObject icmp = rsp.optJSONObject("icmpSetting");
        if (icmp != null) {
            icmpPingSetting.validPeriod = icmp.optInt("validPeriod");
            icmpPingSetting.count = icmp.optInt("count");
            icmpPingSetting.interval = icmp.optInt("interval");
            icmpPingSetting.deadline = icmp.optInt("deadline");
            icmpPingSetting.dnsTimeout = icmp.optInt("dnsTimeout");
            // Without a "targets" array the list stays the empty default. With one, each element
            // is read with optString, and the list is wrapped as unmodifiable so callers cannot
            // change it.
            JSONArray targets = icmp.optJSONArray("targets");
            if (targets != null) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < targets.length(); i++) {
                    list.add(targets.optString(i));
                }
                icmpPingSetting.targets = Collections.unmodifiableList(list);
            }
        }
        JSONObject node = rsp.optJSONObject("nodeSetting");
        if (node != null) {
            // Only the string "1" turns IPv6 on. A missing key, "0" or "true" all leave it off.
            nodeSetting.supportIpv6 = "1".equals(node.optString("supportIpv6"));
        }
        // The version alone decides success. {"version":"7"} on its own parses OK with every
        // setting at its default, while full settings without a version do not.
        parseOK = version.length() > 0;
    }

    boolean isParseOK() {
        return parseOK;
    }

    String getSettingVersion() {
        return version;
    }

    IApProbeSetting getApProbeSetting() {
        return apProbeSetting;
    }

    IIcmpPingSetting getIcmpPingSetting() {
        return icmpPingSetting;
    }

    NodeSetting getNodeSetting() {
        return nodeSetting;
    }

    /**
     * Holds only the IPv6 flag, and only parse writes it.
     */
    static class NodeSetting {
        private boolean supportIpv6;

        boolean isSupportIpv6() {
            return supportIpv6;
        }
    }

    private static class ApProbeSetting implements IApProbeSetting {
        int weakSwitchTime;
        int weakSignalWaveTime;
        int weakSignalLevel;
        int weakWaveSignalLevel;

        @Override
        public int getWeakSwitchTime() {
            return weakSwitchTime;
        }

        @Override
        public int getWeakSignalWaveTime() {
            return weakSignalWaveTime;
        }

        @Override
        public int getWeakSignalLevel() {
            return weakSignalLevel;
        }

        @Override
        public int getWeakWaveSignalLevel() {
            return weakWaveSignalLevel;
        }
    }

    private static class IcmpPingSetting implements IIcmpPingSetting {
        int validPeriod;
        int count;
        int interval;
        int deadline;
        int dnsTimeout;
        /**
         * Starts as an empty list and is only ever replaced by a non-null list, so getTargets
         * never returns null.
         */
        List<String> targets = Collections.emptyList();

        @Override
        public int getValidPeriod() {
            return validPeriod;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int getInterval() {
            return interval;
        }

        @Override
        public int getDeadline() {
            return deadline;
        }

        @Override
        public int getDnsTimeout() {
            return dnsTimeout;
        }

        @Override
        public List<String> getTargets() {
            return targets;
        }
    }
}
