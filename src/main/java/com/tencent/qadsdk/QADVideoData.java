/*
 * A plain mutable holder. Callers read and write the two public fields directly and reach the
 * private ones through paired getters and setters. No method here checks or copies a value, so the
 * Bundle and the VR scene map are shared by reference between whoever sets them and whoever reads
 * them.
 */
package com.tencent.qadsdk;

import android.os.Bundle;

import java.util.Map;

/**
 * The ad video that a node hands to its player (IQADPlayer.setDataSource): what to play, how, and
 * the ad's play configuration.
 */
public class QADVideoData {
    /**
     * Identifies the play session of this ad card.
     */
    public String mPlayKey;
    /**
     * Play configuration of the ad card (see QAdFeedBaseController.getPlayConfigBundle).
     */
    public Bundle mConfig = new Bundle();

    /**
     * Unset string fields stay null, so callers must be ready for null from each string getter.
     */
    private String mVid;
    private String mSdtfrom;
    private String mPlayUrl;
    private String mTitle;
    private String mImageUrl;
    private String mChannelId;
    /**
     * Boolean flags start as false, so a new instance does not auto-play, is not muted and is not
     * forced to play until they are set.
     */
    private boolean mAutoPlay;
    private boolean mAutoPlayNext;
    private boolean mMute;
    private boolean mForcePlay;
    /**
     * Starts at 0f until setSoundRate is called; no range is enforced here.
     */
    private float mSoundRate;
    private int mFeedStyle;
    /**
     * Duration and file size start at 0 and accept any long value, negative ones included.
     */
    private long mDuration;
    private long mFileSize;
    private Map<String, Object> mVrSceneParams;

    /**
     * The play key has no setter; callers assign it through the public mPlayKey field.
     */
    public String getPlayKey() {
        return mPlayKey;
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getSdtfrom() {
        return mSdtfrom;
    }

    public void setSdtfrom(String sdtfrom) {
        mSdtfrom = sdtfrom;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void setPlayUrl(String playUrl) {
        mPlayUrl = playUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public boolean isAutoPlayNext() {
        return mAutoPlayNext;
    }

    public void setAutoPlayNext(boolean autoPlayNext) {
        mAutoPlayNext = autoPlayNext;
    }

    public boolean isMute() {
        return mMute;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean isForcePlay() {
        return mForcePlay;
    }

    public void setForcePlay(boolean forcePlay) {
        mForcePlay = forcePlay;
    }

    public float getSoundRate() {
        return mSoundRate;
    }

    public void setSoundRate(float soundRate) {
        mSoundRate = soundRate;
    }

    public int getFeedStyle() {
        return mFeedStyle;
    }

    public void setFeedStyle(int feedStyle) {
        mFeedStyle = feedStyle;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    /**
     * Returns the stored map itself, null when unset, so changes a caller makes to it show up
     * here.
     */
    public Map<String, Object> getVrSceneParams() {
        return mVrSceneParams;
    }

    /**
     * Keeps the given map reference as it is, null included.
     */
    public void setVrSceneParams(Map<String, Object> vrSceneParams) {
        mVrSceneParams = vrSceneParams;
    }
}
