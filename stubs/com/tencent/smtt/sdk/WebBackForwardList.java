// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
package com.tencent.smtt.sdk;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList mList;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        mList = list;
    }

    public int getSize() {
        return mList == null ? 0 : mList.getSize();
    }

    public int getCurrentIndex() {
        return mList == null ? -1 : mList.getCurrentIndex();
    }

    public WebHistoryItem getCurrentItem() {
        return mList == null ? null : new WebHistoryItem(mList.getCurrentItem());
    }

    public WebHistoryItem getItemAtIndex(int index) {
        return mList == null ? null : new WebHistoryItem(mList.getItemAtIndex(index));
    }
}
