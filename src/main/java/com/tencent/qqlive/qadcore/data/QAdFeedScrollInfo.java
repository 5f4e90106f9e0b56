/*
 * Pairs the auto-scroll and stop-scroll protobuf messages of a feed ad response in one immutable
 * object, read back through its two getters.
 */
package com.tencent.qqlive.qadcore.data;

import com.tencent.qqlive.protocol.pb.AdFeedAutoScrollInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStopScrollInfo;

/**
 * The auto-scroll and stop-scroll settings that a feed ad response carries for its cards.
 */
public class QAdFeedScrollInfo {

    private final AdFeedAutoScrollInfo mAutoScrollInfo;
    private final AdFeedStopScrollInfo mStopScrollInfo;

    /**
     * Either message may be null; it is stored as given and the getter returns it unchanged.
     */
    public QAdFeedScrollInfo(AdFeedAutoScrollInfo autoScrollInfo, AdFeedStopScrollInfo stopScrollInfo) {
        mAutoScrollInfo = autoScrollInfo;
        mStopScrollInfo = stopScrollInfo;
    }

    public AdFeedAutoScrollInfo getAutoScrollInfo() {
        return mAutoScrollInfo;
    }

    public AdFeedStopScrollInfo getStopScrollInfo() {
        return mStopScrollInfo;
    }
}
