/*
 * Event of two kinds, fixed by the constructor used: no arguments gives a detail-info event, and a
 * wrapper argument gives a core-info event. isCoreInfo and isDetailInfo compare the stored type.
 * setNetVideoInfoWrapper fills or replaces the wrapper for either kind.
 */
package com.tencent.videolite.android.component.player.event.player_events;

import com.tencent.videolite.android.component.player.playback.NetVideoInfoWrapper;

/**
 * @hide 获取播放信息事件
 */

public class GetVideoInfoEvent {

    /**
     * Only ever CORE_INFO or DETAIL_INFO, since no setter changes it.
     */
    private int mType;

    private NetVideoInfoWrapper mNetVideoInfoWrapper;

    /**
     * Detail request: the wrapper stays null until setNetVideoInfoWrapper is called.
     */
    public GetVideoInfoEvent() {
        mType = EventType.DETAIL_INFO;
    }

    public GetVideoInfoEvent(NetVideoInfoWrapper netVideoInfo) {
        mType = EventType.CORE_INFO;
        mNetVideoInfoWrapper = netVideoInfo;
    }

    public boolean isCoreInfo() {
        return mType == EventType.CORE_INFO;
    }

    public boolean isDetailInfo() {
        return mType == EventType.DETAIL_INFO;
    }

    public NetVideoInfoWrapper getNetVideoInfoWrapper() {
        return mNetVideoInfoWrapper;
    }

    public void setNetVideoInfoWrapper(NetVideoInfoWrapper coreNetVideoInfoWrapper) {
        mNetVideoInfoWrapper = coreNetVideoInfoWrapper;
    }

    public @interface EventType {

        int CORE_INFO = 1;
        int DETAIL_INFO = 2;
    }
}
