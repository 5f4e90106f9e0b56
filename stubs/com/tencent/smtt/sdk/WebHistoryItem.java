// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
package com.tencent.smtt.sdk;

public class WebHistoryItem {
    private final android.webkit.WebHistoryItem mItem;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        mItem = item;
    }

    public String getUrl() {
        return mItem == null ? null : mItem.getUrl();
    }

    public String getOriginalUrl() {
        return mItem == null ? null : mItem.getOriginalUrl();
    }

    public String getTitle() {
        return mItem == null ? null : mItem.getTitle();
    }
}
