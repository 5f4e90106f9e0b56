package com.tencent.qqlive.playerinterface;

import java.util.Map;

/**
 * What the player tells the ad modules about itself: platform, sdtfrom, player level and free-net
 * parameters for every request (static), and the device ids of one configuration (per instance).
 */
public class QAdCommonInfo {

    private static volatile String sPlatform;
    private static volatile String sSdtfrom;
    private static volatile int sPlayerLevel;
    private static volatile Map<String, String> sFreeNetFlowRequestMap;

    private String mMid;
    private String mStaGuid;

    public static void setPlatform(String platform) {
        sPlatform = platform;
    }

    public static void setSdtfrom(String sdtfrom) {
        sSdtfrom = sdtfrom;
    }

    public static int getPlayerLevel() {
        return sPlayerLevel;
    }

    public static void setPlayerLevel(int playerLevel) {
        sPlayerLevel = playerLevel;
    }

    public static Map<String, String> getFreeNetFlowRequestMap() {
        return sFreeNetFlowRequestMap;
    }

    public static void setFreeNetFlowRequestMap(Map<String, String> freeNetFlowRequestMap) {
        sFreeNetFlowRequestMap = freeNetFlowRequestMap;
    }

    public String getMid() {
        return mMid;
    }

    public void setMid(String mid) {
        mMid = mid;
    }

    public String getStaGuid() {
        return mStaGuid;
    }

    public void setStaGuid(String staGuid) {
        mStaGuid = staGuid;
    }
}
