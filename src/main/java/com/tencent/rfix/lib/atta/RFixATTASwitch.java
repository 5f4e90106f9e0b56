package com.tencent.rfix.lib.atta;

/**
 * Whether RFix sends its metrics to ATTA/RAFT; on unless the host turns it off.
 */
public class RFixATTASwitch {

    private static volatile boolean attaReportEnable = true;

    public static boolean isATTAReportEnable() {
        return attaReportEnable;
    }

    public static void setATTAReportEnable(boolean enable) {
        attaReportEnable = enable;
    }
}
