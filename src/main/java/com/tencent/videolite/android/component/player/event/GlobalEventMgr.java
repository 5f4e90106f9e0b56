/*
 * Collects event managers in insertion order so that one release call releases each of them in
 * that order.
 */
package com.tencent.videolite.android.component.player.event;

import java.util.ArrayList;
import java.util.List;

public final class GlobalEventMgr {

    private List<BaseEventMgr> mEventMgrs = new ArrayList<>();

    public void addEventMgr(BaseEventMgr eventMgr) {
        mEventMgrs.add(eventMgr);
    }

    public void release() {
        for (BaseEventMgr eventMgr : mEventMgrs) {
            eventMgr.release();
        }
    }
}
