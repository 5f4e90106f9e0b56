/*
 * Process-wide singleton that keeps a short-lived delay-check mark per channel ID.
 * setDelayCheckMark(id, true) stores a ClearMarkRunnable in mChannelID2MarkMap and posts it
 * through HandlerUtils, and hasDelayCheckMark reports whether that entry is still present. When
 * the runnable fires it calls back onClearMark, which removes the entry. Only the channel ID equal
 * to AIKAN_CHANNEL_ID is accepted; every other ID, including null, is ignored.
 */
package com.tencent.qqlive.qadexposure;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.HashMap;

/**
 * Description:延迟检测曝光
 */
public class ExposureDelayCheckHelper implements ClearMarkRunnable.ClearMarkRunnableListener {

    private static final String TAG = "ExposureDelayCheckHelper";
    private static final int RESET_DELAY_CHECK_INTERVAL = 500;
    private static final String AIKAN_CHANNEL_ID = "120121";

    private static volatile ExposureDelayCheckHelper mInstance;

    public static ExposureDelayCheckHelper getInstance() {
        if (mInstance == null) {
            synchronized (ExposureDelayCheckHelper.class) {
                if (mInstance == null) {
                    mInstance = new ExposureDelayCheckHelper();
                }
            }
        }
        return mInstance;
    }

    private ExposureDelayCheckHelper() {
    }

    /**
     * Maps a channel ID to its pending ClearMarkRunnable; an entry exists exactly while the mark
     * is set. All access is synchronized on the map itself.
     */
    private HashMap<String, Runnable> mChannelID2MarkMap = new HashMap<>();

    private boolean isValidChannelID(String channelID) {
        boolean result = false;
        if (AIKAN_CHANNEL_ID.equals(channelID)) {
            result = true;
        }
        if (!result) {
            QAdLog.d(TAG, "isValidChannelID, channelid:" + channelID + " : " + result);
        }

        return result;
    }

    private void removeClearMarkRunnable(String channelID) {
        synchronized (mChannelID2MarkMap) {
            Runnable runnable = mChannelID2MarkMap.get(channelID);
            if (runnable != null) {
                HandlerUtils.removeCallbacks(runnable);
                mChannelID2MarkMap.remove(channelID);
                QAdLog.d(TAG, "removeClearMarkRunnable, map size changed:" + mChannelID2MarkMap.size());
            }
        }
    }

    public boolean hasDelayCheckMark(String channelID) {
        if (!isValidChannelID(channelID)) {
            return false;
        }
        boolean result;
        synchronized (mChannelID2MarkMap) {
            result = mChannelID2MarkMap.containsKey(channelID);
        }
        QAdLog.d(TAG, "isDelayCheck, channelid:" + channelID + " " + result);
        return result;
    }

    @Override
    public void onClearMark(String channelID) {
        QAdLog.d(TAG, "onClearMark, channelid:" + channelID);
        removeClearMarkRunnable(channelID);
    }

    public void setDelayCheckMark(String channelID, boolean delayCheck) {
        QAdLog.d(TAG, "setDelayCheck, channelid:" + channelID + " delaycheck:" + delayCheck);
        if (!isValidChannelID(channelID)) {
            return;
        }
        // Dropping any earlier runnable first means repeated true calls restart the countdown. A
        // second call made half an interval after the first keeps the mark until a full
        // RESET_DELAY_CHECK_INTERVAL after the second call, and a false call clears the mark at
        // once.
        removeClearMarkRunnable(channelID);
        if (!delayCheck) {
            return;
        }

        ClearMarkRunnable clearMarkRunnable = new ClearMarkRunnable(channelID, this);
        synchronized (mChannelID2MarkMap) {
            // Put and post share the lock, so the entry is in the map before the runnable can run
            // and remove it.
            mChannelID2MarkMap.put(channelID, clearMarkRunnable);
            HandlerUtils.postDelayed(clearMarkRunnable, RESET_DELAY_CHECK_INTERVAL);
        }
    }
}
