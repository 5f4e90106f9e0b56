/*
 * Receiver for events posted through the split-page event bus.
 */
package com.tencent.qqlive.qadcommon.split_page.event;

/**
 * 监听器
 */
public interface SplitPageListener {

    void onSplitPageEvent(SplitPageEvent event);

}
