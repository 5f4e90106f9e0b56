/*
 * Packs three element report settings (exposure, end of exposure, click) into one int, with one
 * setting per byte, and reads them back out.
 */
package com.tencent.vectorlayout.css.report;

public class VLElementReportPolicy {

    public static final int NONE = 0;
    /**
     * Equals makePolicy(EXPOSURE_ALL, END_EXPOSURE_ALL, CLICK_ALL): 2 | 1 << 8 | 1 << 16 =
     * 0x10102.
     */
    public static final int ALL = 0x00010102;

    public static final int EXPOSURE_NONE = 0;
    public static final int EXPOSURE_FIRST = 1;
    public static final int EXPOSURE_ALL = 2;

    public static final int END_EXPOSURE_NONE = 0;
    public static final int END_EXPOSURE_ALL = 1;

    public static final int CLICK_NONE = 0;
    public static final int CLICK_ALL = 1;

    /**
     * Each policy is shifted into its own byte. The getters keep only the low 4 bits of each byte,
     * so values from 0 to 15 round-trip.
     */
    public static int makePolicy(int exposurePolicy,
                                 int endExposurePolicy,
                                 int clickPolicy) {
        return exposurePolicy
                | (endExposurePolicy << 8)
                | (clickPolicy << 16);
    }

    public static int getExposurePolicy(int flags) {
        return flags & 0xF;
    }

    public static int getEndExposurePolicy(int flags) {
        return (flags >> 8) & 0xF;
    }

    public static int getClickPolicy(int flags) {
        return (flags >> 16) & 0xF;
    }

}
