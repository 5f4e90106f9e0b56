/*
 * Holds one feed background image url, read and written through a plain getter and setter.
 */
package com.tencent.qqlive.qaduikit.feed.model;

public class QAdFeedBackgroundItem {

    public String getFeedBgUrl() {
        return mFeedBgUrl;
    }

    public void setFeedBgUrl(String feedBgUrl) {
        mFeedBgUrl = feedBgUrl;
    }

    private String mFeedBgUrl;
}
