/*
 * Singleton that records whether the splash "broken video" linkage should run and sends start and
 * finish events to registered listeners. setNeedShowSplashBrokenVideo(true) must be called first.
 * Until then, registerListener refuses listeners and both notifications do nothing. Each
 * registration records its source so that hasListenerFromLinkFocus can tell whether a LINKFOCUS
 * listener exists. release sends the finish event, then drops listeners, sources and flags.
 */
package com.tencent.qqlive.qadsplash.splash.linkage;

import androidx.annotation.IntDef;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ListenerMgr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public enum QAdBrokenVideoStatusManager {

    INSTANCE;

    private static final String TAG = "QAdLinkageBrokenVideoManager";

    private final ListenerMgr<LinkageSplashBrokenVideoListener> mListenerMgr = new ListenerMgr<>();
    /**
     * Sources of registered listeners, one entry per registration, so duplicates are possible. It
     * is null until setNeedShowSplashBrokenVideo(true) creates a fresh list, and release sets it
     * back to null.
     */
    private ArrayList<Integer> mListenerSourceArrayList;
    private boolean mNeedShowSplashBrokenVideo;
    private boolean mHasRegisterListener;
    private boolean mIsShowingBrokenVideo;

    /**
     * Reached only from release, before the flag is cleared, so listeners receive the finish event
     * only if the broken video was needed.
     */
    private void onFinishLinkageBrokenVideo() {
        if (!mNeedShowSplashBrokenVideo) {
            return;
        }

        QAdLog.i(TAG, "onFinishLinkageBrokenVideo()");
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<LinkageSplashBrokenVideoListener>() {
            @Override
            public void onNotify(LinkageSplashBrokenVideoListener linkageSplashBrokenVideoListener) {
                QAdLog.i(TAG, "onFinishLinkageBrokenVideo() listener: " + linkageSplashBrokenVideoListener);
                if (linkageSplashBrokenVideoListener != null) {
                    linkageSplashBrokenVideoListener.onFinishLinkageBrokenVideo();
                }
            }
        });
    }

    public boolean hasListenerFromLinkFocus() {
        return mListenerSourceArrayList != null && mListenerSourceArrayList.contains(QAdBrokenListenerSource.LINKFOCUS);
    }

    public boolean isNeedShowSplashBrokenVideo() {
        return mNeedShowSplashBrokenVideo;
    }

    public boolean isShowingBrokenVideo() {
        return mIsShowingBrokenVideo;
    }

    /**
     * The showing flag is set before notifying, so a listener that queries isShowingBrokenVideo
     * inside its callback already sees true.
     */
    public synchronized void onStartLinkageBrokenVideo() {
        if (!mNeedShowSplashBrokenVideo) {
            return;
        }

        QAdLog.i(TAG, "onStartLinkageBrokenVideo()");
        mIsShowingBrokenVideo = true;
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<LinkageSplashBrokenVideoListener>() {
            @Override
            public void onNotify(LinkageSplashBrokenVideoListener linkageSplashBrokenVideoListener) {
                if (linkageSplashBrokenVideoListener != null) {
                    linkageSplashBrokenVideoListener.onStartLinkageBrokenVideo();
                }
            }
        });
    }

    /**
     * Returns true only when the need flag is set and the listener is non-null. Example: with the
     * flag false, registerListener(l, LINKFOCUS) returns false, nothing is registered, and
     * hasListenerFromLinkFocus stays false.
     */
    public synchronized boolean registerListener(LinkageSplashBrokenVideoListener listener, @QAdBrokenListenerSource int source) {
        if (!mNeedShowSplashBrokenVideo) {
            return false;
        }

        QAdLog.i(TAG, "registerListener() listener: " + listener + ", source: " + source);
        if (listener != null) {
            QAdLog.i(TAG, "registerListener() set listener");
            mListenerMgr.register(listener);
            if (mListenerSourceArrayList != null) {
                mListenerSourceArrayList.add(source);
            }
            mHasRegisterListener = true;
            return true;
        }

        return false;
    }

    /**
     * The finish notification must come before the flag is cleared, because
     * onFinishLinkageBrokenVideo returns early when the flag is false.
     */
    public synchronized void release() {
        onFinishLinkageBrokenVideo();
        mNeedShowSplashBrokenVideo = false;
        mIsShowingBrokenVideo = false;
        mListenerMgr.clear();
        mListenerSourceArrayList = null;
        mHasRegisterListener = false;
        setNeedShowSplashBrokenVideo(false);
    }

    /**
     * Not synchronized. Passing true replaces the source list with an empty one, so sources
     * recorded earlier are lost while their listeners stay registered.
     */
    public void setNeedShowSplashBrokenVideo(boolean needShowSplashBrokenVideo) {
        QAdLog.i(TAG, "setNeedShowSplashBrokenVideo() " + needShowSplashBrokenVideo);

        mNeedShowSplashBrokenVideo = needShowSplashBrokenVideo;
        if (needShowSplashBrokenVideo) {
            mListenerSourceArrayList = new ArrayList<>();
        }
    }

    /**
     * Unlike registerListener, this ignores the need flag and returns true for any non-null
     * listener.
     */
    public synchronized boolean unregisterListener(LinkageSplashBrokenVideoListener listener, @QAdBrokenListenerSource int source) {
        if (listener != null) {
            QAdLog.i(TAG, "unregisterListener() listener: " + listener + ", source: " + source);
            mListenerMgr.unregister(listener);
            if (mListenerSourceArrayList != null) {
                // remove the source value, not the element at that index
                mListenerSourceArrayList.remove(Integer.valueOf(source));
            }
            return true;
        }

        return false;
    }

    /**
     * Allowed values for the source argument. Retention is SOURCE, so they are checked only by
     * tooling at build time, not at run time.
     */
    @IntDef({
            QAdBrokenListenerSource.NORMAL,
            QAdBrokenListenerSource.LINKFOCUS
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdBrokenListenerSource {
        int NORMAL = 0;
        int LINKFOCUS = 1;
    }

    /**
     * Callbacks run on whichever thread called onStartLinkageBrokenVideo or release.
     */
    public interface LinkageSplashBrokenVideoListener {
        void onFinishLinkageBrokenVideo();

        void onStartLinkageBrokenVideo();
    }
}
