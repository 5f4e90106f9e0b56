package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

/**
 * A seek of the content video: the position (ms) it started from and the one it goes to.
 */
public class QAdSeekParams extends IQAdEventObject {
    public long mSeekFromPosition;
    public long mSeekToPosition;

    public QAdSeekParams(long seekFromPosition, long seekToPosition) {
        mSeekFromPosition = seekFromPosition;
        mSeekToPosition = seekToPosition;
    }
}
