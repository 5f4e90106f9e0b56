/*
 * Collects one ad video's play state, filled through AdPlayerDataBuilder or directly through the
 * public fields, and flattens it into report parameters with getVrUdfKv. That method starts from
 * the scene map, adds the shared play fields, then adds the start or end fields chosen by the
 * event id, with getEndType picking among failed, complete, max-view end and interrupt.
 */
package com.tencent.qqlive.qadcore.data;

import android.view.View;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Play state of an ad video (times in milliseconds), handed from the player to the ad controllers and
 * turned into the play report's parameters by getVrUdfKv.
 */
public class AdPlayerData extends IQAdEventObject {

    /** Player events of the play report: start, pause, resume, complete, error, stop. */
    private static final int EVENT_START = 1;
    private static final int EVENT_RESUME = 3;
    private static final int EVENT_COMPLETE = 4;
    private static final int EVENT_ERROR = 5;
    private static final int EVENT_STOP = 9;

    /** Constants.StartType / Constants.EndType of the play report. */
    private static final int START_TYPE_START = 0;
    private static final int START_TYPE_RESUME = 1;
    private static final int END_TYPE_FAILED = 1;
    private static final int END_TYPE_COMPLETE = 2;
    private static final int END_TYPE_INTERRUPT = 3;
    private static final int END_TYPE_MAX_VIEW_END = 4;

    public long mCurrentTime;
    public long mTotalTime;
    public long mDisplayTime;
    public long mRealPlayTime;
    public long mPlayTime;
    /**
     * Starts at -1 rather than 0 until setStartLossTime is called; getVrUdfKv does not put it in
     * the report.
     */
    public long mStartLossTime = -1;
    public String mAdVid;
    public String mFlowId;
    public String mSessionId;
    public int mErrorCode;
    public int mContentTypeAd;
    public int mFrom;
    public boolean mAutoMute;
    public boolean mIsFullScreen;
    public boolean mIsMaxViewShowing;
    public boolean isVideoPlayFinish;
    public Map<String, Object> mVrScene;
    /**
     * Weak, so holding this data does not keep the root view alive.
     */
    public WeakReference<View> mRootViewRef;
    public int mFullScreenViewID;

    /**
     * The play report's parameters for the given player event: the scene's parameters first, then the
     * play state, then the start or end type of start/resume and complete/error/stop events.
     */
    public Map<String, Object> getVrUdfKv(int eventId) {
        // A new map on each call, so callers may change it freely.
        Map<String, Object> params = new HashMap<>();
        if (mVrScene != null) {
            // Scene entries go in first, so any key they share with the play fields below is
            // overwritten by the play value.
            params.putAll(mVrScene);
        }
        params.put("content_type_ad", mContentTypeAd);
        // A null vid or flow id becomes an empty string, but a null session id leaves the key out
        // entirely.
        params.put("ad_vid", mAdVid == null ? "" : mAdVid);
        params.put("flow_id", mFlowId == null ? "" : mFlowId);
        if (mSessionId != null) {
            params.put("session_id", mSessionId);
        }
        // Flags go out as "1"/"0" strings and times as decimal strings, while content_type_ad,
        // start_type and end_type stay Integer values.
        params.put("is_fullscreen", mIsFullScreen ? "1" : "0");
        params.put("auto_mute", mAutoMute ? "1" : "0");
        params.put("ad_duration", String.valueOf(mTotalTime));
        // playtime and ad_exit_position both take mCurrentTime, while ad_in_position and
        // ad_out_position take mPlayTime.
        params.put("playtime", String.valueOf(mCurrentTime));
        params.put("ad_playtime", String.valueOf(mRealPlayTime));
        params.put("ad_showtime", String.valueOf(mDisplayTime));
        // Example: EVENT_START with mPlayTime 1500 adds start_type 0 and ad_in_position "1500";
        // EVENT_RESUME adds only start_type 1; any other id, such as 2, adds nothing beyond the
        // shared fields.
        switch (eventId) {
            case EVENT_START:
                params.put("start_type", START_TYPE_START);
                params.put("ad_in_position", String.valueOf(mPlayTime));
                break;
            case EVENT_RESUME:
                params.put("start_type", START_TYPE_RESUME);
                break;
            case EVENT_COMPLETE:
            case EVENT_ERROR:
            case EVENT_STOP:
                // Example: EVENT_STOP with isVideoPlayFinish false and mIsMaxViewShowing true
                // gives end_type 4; with isVideoPlayFinish true it gives 2.
                params.put("end_type", getEndType(eventId));
                params.put("ad_out_position", String.valueOf(mPlayTime));
                params.put("ad_exit_position", String.valueOf(mCurrentTime));
                // Only errors carry error_code; complete and stop do not.
                if (eventId == EVENT_ERROR) {
                    params.put("error_code", String.valueOf(mErrorCode));
                }
                break;
            default:
                break;
        }
        return params;
    }

    /**
     * The event id matters only for errors, which win over every flag. An EVENT_COMPLETE with
     * isVideoPlayFinish false still reports max-view end (4) or interrupt (3), and a finished
     * video counts as complete (2) even while max view is showing.
     */
    private int getEndType(int eventId) {
        if (eventId == EVENT_ERROR) {
            return END_TYPE_FAILED;
        }
        if (isVideoPlayFinish) {
            return END_TYPE_COMPLETE;
        }
        return mIsMaxViewShowing ? END_TYPE_MAX_VIEW_END : END_TYPE_INTERRUPT;
    }

    public static class AdPlayerDataBuilder {

        /**
         * One instance per builder; build returns it without copying, so setter calls made after
         * build change data already handed out.
         */
        private final AdPlayerData mData = new AdPlayerData();

        public AdPlayerDataBuilder setAdVid(String adVid) {
            mData.mAdVid = adVid;
            return this;
        }

        public AdPlayerDataBuilder setAutoMute(boolean autoMute) {
            mData.mAutoMute = autoMute;
            return this;
        }

        public AdPlayerDataBuilder setContentTypeAd(int contentTypeAd) {
            mData.mContentTypeAd = contentTypeAd;
            return this;
        }

        public AdPlayerDataBuilder setCurrentTime(long currentTime) {
            mData.mCurrentTime = currentTime;
            return this;
        }

        public AdPlayerDataBuilder setDisplayTime(long displayTime) {
            mData.mDisplayTime = displayTime;
            return this;
        }

        public AdPlayerDataBuilder setRealPlayTime(long realPlayTime) {
            mData.mRealPlayTime = realPlayTime;
            return this;
        }

        public AdPlayerDataBuilder setTotalTime(long totalTime) {
            mData.mTotalTime = totalTime;
            return this;
        }

        public AdPlayerDataBuilder setIsMaxViewShowing(boolean isMaxViewShowing) {
            mData.mIsMaxViewShowing = isMaxViewShowing;
            return this;
        }

        public AdPlayerDataBuilder setIsFullScreen(boolean isFullScreen) {
            mData.mIsFullScreen = isFullScreen;
            return this;
        }

        public AdPlayerDataBuilder setErrorCode(int errorCode) {
            mData.mErrorCode = errorCode;
            return this;
        }

        public AdPlayerDataBuilder setVideoPlayFinish(boolean videoPlayFinish) {
            mData.isVideoPlayFinish = videoPlayFinish;
            return this;
        }

        public AdPlayerDataBuilder setStartLossTime(long startLossTime) {
            mData.mStartLossTime = startLossTime;
            return this;
        }

        public AdPlayerDataBuilder setFrom(int from) {
            mData.mFrom = from;
            return this;
        }

        public AdPlayerDataBuilder setFlowId(String flowId) {
            mData.mFlowId = flowId;
            return this;
        }

        public AdPlayerDataBuilder setSessionId(String sessionId) {
            mData.mSessionId = sessionId;
            return this;
        }

        public AdPlayerDataBuilder setPlayTime(long playTime) {
            mData.mPlayTime = playTime;
            return this;
        }

        public AdPlayerData build() {
            return mData;
        }
    }
}
