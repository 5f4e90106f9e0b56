// plain stand-in for the Shiply upgrade SDK: no upgrade server is here, so a check finds no new version.
package com.tencent.upgrade.bean;

import java.util.Map;

public class UpgradeStrategy {
    private ApkBasicInfo apkBasicInfo;
    private long receiveMoment;
    private int updateStrategy;
    private int grayType;
    private int remindType;
    private int popTimes;
    private long popInterval;
    private Map<String, String> extra;

    public ApkBasicInfo getApkBasicInfo() {
        return apkBasicInfo;
    }

    public long getReceiveMoment() {
        return receiveMoment;
    }

    public int getUpdateStrategy() {
        return updateStrategy;
    }

    public int getGrayType() {
        return grayType;
    }

    public int getRemindType() {
        return remindType;
    }

    public int getPopTimes() {
        return popTimes;
    }

    public long getPopInterval() {
        return popInterval;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
