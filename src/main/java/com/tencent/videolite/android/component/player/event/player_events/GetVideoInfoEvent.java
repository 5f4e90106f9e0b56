package com.tencent.videolite.android.component.player.event.player_events;

import com.tencent.videolite.android.component.player.videoinfo.CoreNetVideoInfoWrapper;

/**
 * @hide 获取播放信息事件
 */

public class GetVideoInfoEvent {

    /**
     * Either CORE_INFO or DETAIL_INFO, fixed by the constructor used, so isCoreInfo and
     * isDetailInfo never both hold.
     */
    private int mType;

    private CoreNetVideoInfoWrapper mCoreNetVideoInfoWrapper;

    /**
     * Detail request: the wrapper stays null until setCoreNetVideoInfoWrapper is called.
     */
    public GetVideoInfoEvent() {
        mType = EventType.DETAIL_INFO;
    }

    public GetVideoInfoEvent(CoreNetVideoInfoWrapper netVideoInfo) {
        mType = EventType.CORE_INFO;
        mCoreNetVideoInfoWrapper = netVideoInfo;
    }

    public boolean isCoreInfo() {
        return mType == EventType.CORE_INFO;
    }

    public boolean isDetailInfo() {
        return mType == EventType.DETAIL_INFO;
    }

    public CoreNetVideoInfoWrapper getCoreNetVideoInfoWrapper() {
        return mCoreNetVideoInfoWrapper;
    }

    public void setCoreNetVideoInfoWrapper(CoreNetVideoInfoWrapper coreNetVideoInfoWrapper) {
        mCoreNetVideoInfoWrapper = coreNetVideoInfoWrapper;
    }

    public @interface EventType {

        int CORE_INFO = 1;
        int DETAIL_INFO = 2;
    }
}
