/*
 * Value object for an option's type, the ad's hash and a complain page address. Every field is
 * final and set only in the constructor, and the subclasses fix the type for each kind of option.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback;

/**
 * 反馈选项：类型（1 不感兴趣，2 投诉）、广告的hash值和投诉页地址。
 */
public class FeedBackItem {
    private final int optionType;
    private final int adHashCode;
    private final String complainUrl;

    public FeedBackItem(int optionType, int adHashCode, String complainUrl) {
        this.optionType = optionType;
        this.adHashCode = adHashCode;
        this.complainUrl = complainUrl;
    }

    public int getOptionType() {
        return optionType;
    }

    public int getAdHashCode() {
        return adHashCode;
    }

    public String getComplainUrl() {
        return complainUrl;
    }
}
