/*
 * Wraps a ParcelFileDescriptor as a media source; it counts as valid whenever a descriptor, even a
 * closed one, was passed in.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

import android.os.ParcelFileDescriptor;

/**
 * 基于Fd构建的MediaSource
 */
public class TVKFDMediaSource implements ITVKMediaSource {
    private final ParcelFileDescriptor mFileDescriptor;

    public ParcelFileDescriptor getFileDescriptor() {
        return mFileDescriptor;
    }

    public TVKFDMediaSource(ParcelFileDescriptor fileDescriptor) {
        mFileDescriptor = fileDescriptor;
    }

    @Override
    public boolean isValid() {
        return mFileDescriptor != null;
    }
}
