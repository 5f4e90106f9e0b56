/*
 * Holds a landing page's reward settings and auto-close settings. Values are collected in the
 * nested Builder, then build() hands the builder to the constructor, which copies every field into
 * a new instance. Seven reward fields can still be changed later through setters. The three
 * auto-close fields have getters only and are fixed once built. Unset values stay at Java
 * defaults: false, 0 and null.
 */
package com.tencent.qqlive.qadcore.data;

import androidx.annotation.NonNull;

/**
 * 落地页激励信息
 */
public class AdLandingPageRewardInfo {
    /**
     * These initializers have no lasting effect, because the only constructor overwrites every
     * field from the builder.
     */
    private boolean useReward = false;           // 是否使用激励
    private int totalTime;                       // 激励总时长
    private String longTextTemplate;             // 长文案
    private String shortText;                   // 短文案
    private String receivedTips;                // 领取成功提示
    private String closeDialogTipsWithLock;     // 关闭弹窗提示文案
    private String penetrateInfo;               // 穿透文案
    private boolean canAutoCloseLandingPage = false;    // 是否允许落地后自动关闭落地页
    private int autoCloseCountDownTime;         // 用户进入落地页后落地页倒计时时间
    private String autoCloseCountDownTip;       // 用户进入落地页后落地页倒计时结束前提示文案

    /**
     * Copies all ten builder fields one by one; a null builder throws NullPointerException.
     * Strings are shared references, and later builder changes do not reach this instance.
     */
    public AdLandingPageRewardInfo(Builder builder) {
        this.useReward = builder.useReward;
        this.totalTime = builder.totalTime;
        this.longTextTemplate = builder.longTextTemplate;
        this.shortText = builder.shortText;
        this.receivedTips = builder.receivedTips;
        this.closeDialogTipsWithLock = builder.closeDialogTipsWithLock;
        this.penetrateInfo = builder.penetrateInfo;
        this.canAutoCloseLandingPage = builder.canAutoCloseLandingPage;
        this.autoCloseCountDownTime = builder.autoCloseCountDownTime;
        this.autoCloseCountDownTip = builder.autoCloseCountDownTip;
    }

    /**
     * Unlike the other getters it has no is or get prefix, so look for it by this exact name.
     */
    public boolean canAutoCloseLandingPage() {
        return canAutoCloseLandingPage;
    }

    public int getAutoCloseCountDownTime() {
        return autoCloseCountDownTime;
    }

    public String getAutoCloseCountDownTip() {
        return autoCloseCountDownTip;
    }

    public String getCloseDialogTipsWithLock() {
        return closeDialogTipsWithLock;
    }

    public String getLongTextTemplate() {
        return longTextTemplate;
    }

    public String getPenetrateInfo() {
        return penetrateInfo;
    }

    public String getReceivedTips() {
        return receivedTips;
    }

    public String getShortText() {
        return shortText;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public boolean isUseReward() {
        return useReward;
    }

    public void setCloseDialogTipsWithLock(String closeDialogTipsWithLock) {
        this.closeDialogTipsWithLock = closeDialogTipsWithLock;
    }

    public void setLongTextTemplate(String longTextTemplate) {
        this.longTextTemplate = longTextTemplate;
    }

    public void setPenetrateInfo(String penetrateInfo) {
        this.penetrateInfo = penetrateInfo;
    }

    public void setReceivedTips(String receivedTips) {
        this.receivedTips = receivedTips;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setUseReward(boolean useReward) {
        this.useReward = useReward;
    }

    /**
     * Prints useReward through penetrateInfo in declaration order, quotes string values and shows
     * a null one as null.
     */
    @NonNull
    @Override
    public String toString() {
        return "AdLandingPageRewardInfo{" +
                "useReward=" + useReward +
                ", totalTime=" + totalTime +
                ", longTextTemplate='" + longTextTemplate + '\'' +
                ", shortText='" + shortText + '\'' +
                ", receivedTips='" + receivedTips + '\'' +
                ", closeDialogTipsWithLock='" + closeDialogTipsWithLock + '\'' +
                ", penetrateInfo='" + penetrateInfo + '\'' +
                '}';
    }

    /**
     * Each setter stores one value and returns the same builder so calls chain; fields never set
     * pass false, 0 or null into the built object.
     */
    public static class Builder {
        private boolean useReward = false;          // 是否使用激励
        private int totalTime;                      // 激励总时长
        private String longTextTemplate;            // 长文案
        private String shortText;                   // 短文案
        private String receivedTips;                // 领取成功提示
        private String closeDialogTipsWithLock;     // 关闭弹窗提示文案
        private String penetrateInfo;               // 穿透文案
        private boolean canAutoCloseLandingPage;    // 是否允许落地后自动关闭落地页
        private int autoCloseCountDownTime;         // 用户进入落地页后落地页倒计时时间
        private String autoCloseCountDownTip;       // 用户进入落地页后落地页倒计时结束前提示文案

        public Builder autoCloseCountDownTime(int autoCloseCountDownTime) {
            this.autoCloseCountDownTime = autoCloseCountDownTime;
            return this;
        }

        public Builder autoCloseCountDownTip(String autoCloseCountDownTip) {
            this.autoCloseCountDownTip = autoCloseCountDownTip;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several objects; setting a value afterwards changes only later builds.
         */
        public AdLandingPageRewardInfo build() {
            return new AdLandingPageRewardInfo(this);
        }

        public Builder canAutoCloseLandingPage(boolean canAutoCloseLandingPage) {
            this.canAutoCloseLandingPage = canAutoCloseLandingPage;
            return this;
        }

        public Builder closeDialogTipsWithLock(String closeDialogTipsWithLock) {
            this.closeDialogTipsWithLock = closeDialogTipsWithLock;
            return this;
        }

        public Builder longTextTemplate(String longTextTemplate) {
            this.longTextTemplate = longTextTemplate;
            return this;
        }

        public Builder penetrateInfo(String penetrateInfo) {
            this.penetrateInfo = penetrateInfo;
            return this;
        }

        public Builder receivedTips(String receivedTips) {
            this.receivedTips = receivedTips;
            return this;
        }

        public Builder shortText(String shortText) {
            this.shortText = shortText;
            return this;
        }

        public Builder totalTime(int totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public Builder useReward(boolean useReward) {
            this.useReward = useReward;
            return this;
        }

    }
}
