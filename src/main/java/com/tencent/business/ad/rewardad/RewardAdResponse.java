/*
 * Holds the status code and optional result object that QAdRewardProxyImpl serializes to JSON for
 * reward-ad listeners; it sets status to 1 or 0, and result stays null when no response data is
 * unpacked.
 */
package com.tencent.business.ad.rewardad;

public class RewardAdResponse {
    private Object result;

    public Object getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    private int status;

    public RewardAdResponse(int status) {
        this.status = status;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RewardAdResponse(int status, Object object) {
        this.result = object;
        this.status = status;
    }
}
