/*
 * Splits a dot-separated build string once, at class load, into a version name made of its first
 * three parts and an integer code from its fourth part; static getters return them.
 */
package com.tencent.vectorlayout.vnutil;

import com.tencent.vectorlayout.vnutil.tool.VLLogger;

class RDMCIConfigs {

    private static final String TAG = "RDMCIConfigs";

    public static String CIVersion = "0.10.20.334";

    public static String sVersionName = "0.0.0";
    public static int sVersionCode = 0;

    static {
        VLLogger.i(TAG, "init(). CIVersion = " + CIVersion);
        if (CIVersion != null) {
            String versionStr = CIVersion;
            // The raw string is cleared before parsing, so it reads as null after class init
            // whether or not parsing succeeds.
            CIVersion = null;
            String[] values = versionStr.split("\\.");
            if (values.length >= 4) {
                try {
                    sVersionCode = Integer.parseInt(values[3]);
                    sVersionName = values[0] + "." + values[1] + "." + values[2];
                } catch (NumberFormatException e) {
                    VLLogger.e(TAG, "", e);
                }
            }
        }
    }

    public RDMCIConfigs() {
    }

    public static int getCIVersionCode() {
        return sVersionCode;
    }

    public static String getCIVersionName() {
        return sVersionName;
    }
}
