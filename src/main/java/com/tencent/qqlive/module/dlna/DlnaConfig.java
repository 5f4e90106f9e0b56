package com.tencent.qqlive.module.dlna;

/**
 * Settings the host hands to the DLNA module: the device priority policy as JSON text (keys are
 * device search keys, values priorities), read once by DlnaPolicyManager.
 */
public class DlnaConfig {
    private static volatile String policyText;

    public static void setPolicyText(String text) {
        policyText = text;
    }

    static String getPolicyText() {
        return policyText;
    }
}
