/*
 * A single split-page event: an int code in what plus an optional payload, built through the of
 * factories and handed to the event bus.
 */
package com.tencent.qqlive.qadcommon.split_page.event;

/**
 * 分页广告事件
 */
public class SplitPageEvent {

    public int what;
    public Object payload;

    public static SplitPageEvent of(int event) {
        return of(event, null);
    }

    public static SplitPageEvent of(int event, Object payload) {
        SplitPageEvent splitPageEvent = new SplitPageEvent();
        splitPageEvent.what = event;
        splitPageEvent.payload = payload;
        return splitPageEvent;
    }
    
}
