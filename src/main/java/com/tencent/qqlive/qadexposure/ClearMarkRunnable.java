/*
 * Runnable that, when run, tells a listener to clear the mark for the channel ID it was built
 * with. The listener is held through a WeakReference, so once the listener has been
 * garbage-collected, run does nothing.
 */
package com.tencent.qqlive.qadexposure;

import java.lang.ref.WeakReference;

/**
 * Description:用于清理延迟标记
 */
class ClearMarkRunnable implements Runnable {
    private String mChannelID;
    private WeakReference<ClearMarkRunnableListener> mListenerRef;

    public ClearMarkRunnable(String channelID, ClearMarkRunnableListener listener) {
        mChannelID = channelID;
        mListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void run() {
        ClearMarkRunnableListener listener = null;
        if (mListenerRef != null) {
            listener = mListenerRef.get();
        }
        if (listener != null) {
            listener.onClearMark(mChannelID);
        }
    }

    public interface ClearMarkRunnableListener {

        void onClearMark(String channelID);
    }
}
