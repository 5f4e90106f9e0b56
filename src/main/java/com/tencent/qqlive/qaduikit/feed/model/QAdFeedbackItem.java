/*
 * Holds a feed ad's complaint data: whether complaining is allowed and the complaint page url,
 * both set by the constructor, plus an icon style int that starts at 0 and changes only through
 * its setter.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * 信息流广告的反馈信息：能否投诉、投诉页地址和反馈按钮的图标样式。
 */
public class QAdFeedbackItem implements IQAdItem {

    /**
     * 没有反馈信息时使用的空实例
     */
    public static final QAdFeedbackItem EMTPY = new QAdFeedbackItem(false, "");

    public boolean canComplain;

    public String complainUrl;

    private int feedbackIconStyle;

    public QAdFeedbackItem(boolean canComplain, String complainUrl) {
        this.canComplain = canComplain;
        this.complainUrl = complainUrl;
    }

    public int getFeedbackIconStyle() {
        return feedbackIconStyle;
    }

    public void setFeedbackIconStyle(int feedbackIconStyle) {
        this.feedbackIconStyle = feedbackIconStyle;
    }
}
