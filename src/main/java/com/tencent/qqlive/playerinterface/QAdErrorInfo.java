package com.tencent.qqlive.playerinterface;

/**
 * Extra data of an ad error callback: the error message, how long the ad had played and whether
 * no ad was shown because of a strategy.
 */
public class QAdErrorInfo extends QAdExtraInfo {
    private String errorMsg;
    private long playTime;
    private boolean isNoAdForStrategy;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public boolean isIsNoAdForStrategy() {
        return isNoAdForStrategy;
    }

    public void setIsNoAdForStrategy(boolean isNoAdForStrategy) {
        this.isNoAdForStrategy = isNoAdForStrategy;
    }
}
