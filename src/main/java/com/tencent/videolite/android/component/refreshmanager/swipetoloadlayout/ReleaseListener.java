/*
 * Single no-argument callback for a release event, with no data passed.
 */
package com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout;

/**
 * Description:释放监听器
 */
public interface ReleaseListener {
    void onRelease();
}
