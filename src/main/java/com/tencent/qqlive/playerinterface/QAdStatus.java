package com.tencent.qqlive.playerinterface;

/**
 * What the ad manager is showing: the ad type and the ad player's status. A new status has type 0
 * and status 0.
 */
public class QAdStatus {
    private int adType;
    private int qAdPlayerStatus;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getQAdPlayerStatus() {
        return qAdPlayerStatus;
    }

    public void setQAdPlayerStatus(int qAdPlayerStatus) {
        this.qAdPlayerStatus = qAdPlayerStatus;
    }
}
