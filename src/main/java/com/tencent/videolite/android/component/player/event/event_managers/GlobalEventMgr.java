/*
 * Collects event managers and releases each in insertion order; the list is never cleared or
 * deduplicated, so a manager added twice is released twice.
 */
package com.tencent.videolite.android.component.player.event.event_managers;

import com.tencent.videolite.android.component.player.event.BaseEventMgr;

import java.util.ArrayList;
import java.util.List;

public final class GlobalEventMgr {
    private List<BaseEventMgr> mEventMgrs = new ArrayList<>();

    public GlobalEventMgr() {

    }

    public void addEventMgr(final BaseEventMgr baseEventMgr) {
        mEventMgrs.add(baseEventMgr);
    }

    public void release() {
        for (final BaseEventMgr baseEventMgr : mEventMgrs) {
            baseEventMgr.release();
        }
    }

}
