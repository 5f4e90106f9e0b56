/*
 * Holds one video element's settings as final fields. The constructor sets each field once and the
 * getters only read it. VLVideoAttributeSetter builds a new instance every time it runs, so
 * nothing here is ever updated in place.
 */
package com.tencent.vectorlayout.vlcomponent.video;

/**
 * The video settings of a video node, as VLVideoView applies them: source, poster, start time,
 * fit, player user info, and the play and control switches.
 */
public class VLVideoAttributeConfig {

    /**
     * The source, poster and user info are passed on from the CSS lookup without checks, so each
     * may be null when its attribute is absent.
     */
    private final String mSrc;
    private final String mPoster;
    /**
     * The setter stores 0 here when the initial-time attribute is absent.
     */
    private final int mInitTime;
    /**
     * An int code, 0 when the object-fit attribute is absent.
     */
    private final int mObjectFit;
    private final String mUserInfo;
    /**
     * All six switches are false when their attribute is absent, because the setter maps null to
     * false.
     */
    private final boolean mAutoPlay;
    private final boolean mLoop;
    private final boolean mMuted;
    private final boolean mShowControls;
    private final boolean mShowProgress;
    private final boolean mShowFullscreenBtn;

    /**
     * The eleven arguments are positional, and the runs of adjacent Strings and booleans can be
     * swapped without a compile error.
     */
    public VLVideoAttributeConfig(String src, String poster, int initTime, int objectFit, String userInfo,
            boolean autoPlay, boolean loop, boolean muted, boolean showControls, boolean showProgress,
            boolean showFullscreenBtn) {
        mSrc = src;
        mPoster = poster;
        mInitTime = initTime;
        mObjectFit = objectFit;
        mUserInfo = userInfo;
        mAutoPlay = autoPlay;
        mLoop = loop;
        mMuted = muted;
        mShowControls = showControls;
        mShowProgress = showProgress;
        mShowFullscreenBtn = showFullscreenBtn;
    }

    public String getSrc() {
        return mSrc;
    }

    public String getPoster() {
        return mPoster;
    }

    public int getInitTime() {
        return mInitTime;
    }

    public int getObjectFit() {
        return mObjectFit;
    }

    public String getUserInfo() {
        return mUserInfo;
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    public boolean isLoop() {
        return mLoop;
    }

    public boolean isMuted() {
        return mMuted;
    }

    public boolean isShowControls() {
        return mShowControls;
    }

    public boolean isShowProgress() {
        return mShowProgress;
    }

    public boolean isShowFullscreenBtn() {
        return mShowFullscreenBtn;
    }
}
