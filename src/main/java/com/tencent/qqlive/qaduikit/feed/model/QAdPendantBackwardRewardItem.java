/*
 * Holds a pendant text and icon URL, filled either by the two-argument constructor or by the empty
 * constructor followed by the setters.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * 挂件回传时使用的文案和图标信息
 */
public class QAdPendantBackwardRewardItem {
    private String pendentText;
    private String iconUrl;

    /**
     * Leaves both fields null until the setters are called.
     */
    public QAdPendantBackwardRewardItem() {

    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPendentText() {
        return pendentText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPendentText(String pendentText) {
        this.pendentText = pendentText;
    }

    public QAdPendantBackwardRewardItem(String pendentText, String iconUrl) {
        this.pendentText = pendentText;
        this.iconUrl = iconUrl;
    }
}
