/*
 * Static access to a pluggable configuration source: each getter forwards to the IVBTransportTab
 * set through setTabImpl and returns the caller's default while none is set.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

public class VBTransportTab {
    private static IVBTransportTab sTabImpl = null;


    public static boolean getConfigBool(String moduleName, boolean defaultValue) {
        if(sTabImpl == null) {
            return defaultValue;
        }
        return sTabImpl.getConfigBool(moduleName, defaultValue);
    }

    public static int getConfigInt(String moduleName, int defaultValue) {
        if(sTabImpl == null) {
            return defaultValue;
        }
        return sTabImpl.getConfigInt(moduleName, defaultValue);
    }

    public static String getConfigString(String moduleName, String defaultValue) {
        if(sTabImpl == null) {
            return defaultValue;
        }
        return sTabImpl.getConfigString(moduleName, defaultValue);
    }

    public static void setTabImpl(IVBTransportTab tabImpl) {
        // Replaces any earlier provider; passing null makes every getter return its default again.
        VBTransportTab.sTabImpl = tabImpl;
    }
}
