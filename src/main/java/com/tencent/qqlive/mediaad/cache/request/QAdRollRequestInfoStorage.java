/*
 * Process-wide singleton that keeps one SavedRollAdRequestInfo in memory. The constructor loads it
 * from QAdRequestInfoStorage under "SavedAdRollRequestInfo". Ids of type "VID" or "PID" are
 * recorded with the current time in milliseconds as a string. getValidWatchId keeps only ids newer
 * than a configured interval and writes the filtered map back. A read/write lock guards each
 * public access. Changes reach persistent storage only through saveRollRequestInfo or
 * saveTodayOrderDate, so ids added by saveIdWithVideoType stay in memory until one of those runs.
 */
package com.tencent.qqlive.mediaad.cache.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.cache.QAdVideoCache;
import com.tencent.qqlive.qadstorage.QAdRequestInfoStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class QAdRollRequestInfoStorage {
    public static final String TAG = "[QAdTask]QAdRollRequestInfoStorage";
    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
    /**
     * Null when nothing was stored or loading gave null. The write methods create it lazily
     * through initSaveRollAdRequestInfo.
     */
    private volatile SavedRollAdRequestInfo mQAdRollRequestInfo;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile QAdRollRequestInfoStorage sInstance;

    private QAdRollRequestInfoStorage() {
        resetAdRollRequestInfo();
    }

    /**
     * Only "VID" and "PID" map to a field. Any other type returns null, which callers treat as an
     * empty map.
     */
    private Map<String, String> getIdMapWithVideoType(final SavedRollAdRequestInfo requestInfo, String videoType) {
        switch (videoType) {
            case "VID":
                return requestInfo.mVidMaps;
            case "PID":
                return requestInfo.mPidMaps;
            default:
                return null;
        }
    }

    public static QAdRollRequestInfoStorage getInstance() {
        if (sInstance == null) {
            synchronized (QAdRollRequestInfoStorage.class) {
                if (sInstance == null) {
                    sInstance = new QAdRollRequestInfoStorage();
                }
            }
        }

        return sInstance;
    }

    private long getPlayInterval(String videoType) {
        int interval = 0;
        switch (videoType) {
            case "VID":
                interval = QAdInsideConfigHelper.getVidPlayInterval();
                break;
            case "PID":
                interval = QAdInsideConfigHelper.getLiveVidPlayInterval();
                break;
        }
        // Converts configured seconds to milliseconds in long arithmetic, so 30 becomes 30000. Any
        // other type keeps an interval of 0, which passes only entries stamped later than now.
        return interval * 1000L;
    }

    private SavedRollAdRequestInfo getQAdRollRequestInfo() {
        return mQAdRollRequestInfo;
    }

    private Map<String, String> getValidWatchVids(String videoType) {
        final SavedRollAdRequestInfo requestInfo = getQAdRollRequestInfo();
        if (requestInfo == null) {
            return null;
        }

        Map<String, String> idMaps = getIdMapWithVideoType(requestInfo, videoType);

        if (Utils.isEmpty(idMaps)) {
            return null;
        }
        long curMilliSecond = System.currentTimeMillis();
        // Example: with an interval of 30000, an id saved at 1000 is kept at time 25000 (a gap of
        // 24000) and dropped at time 40000.
        long inviledTime = getPlayInterval(videoType);
        Map<String, String> validIdMaps = new HashMap<>();
        for (Map.Entry<String, String> entry : idMaps.entrySet()) {
            if (isVidWatchTimeValid(curMilliSecond, inviledTime, entry.getValue())) {
                validIdMaps.put(entry.getKey(), entry.getValue());
            }
        }
        // Returns a new map, so the caller can install it without touching the one being iterated.
        return validIdMaps;
    }

    private SavedRollAdRequestInfo initSaveRollAdRequestInfo() {
        SavedRollAdRequestInfo requestInfo = getQAdRollRequestInfo();
        if (requestInfo == null) {
            requestInfo = new SavedRollAdRequestInfo.Builder().build();
            mQAdRollRequestInfo = requestInfo;
        }
        return requestInfo;
    }

    private boolean isVidWatchTimeValid(long curTimeMilliSecond, long inviledTimeMilliSecond, String startTime) {
        // A null start time counts as expired. The stored value must parse as a long.
        if (startTime != null && curTimeMilliSecond - Long.parseLong(startTime) < inviledTimeMilliSecond) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the map for the type outright, including with null. Unknown types leave the state
     * unchanged.
     */
    private void refreshValidMap(String videoType, Map<String, String> idMaps) {
        if (mQAdRollRequestInfo == null) {
            QAdLog.i(TAG, "refreshValidMap fail, mQAdRollRequestInfo is null");
            return;
        }

        switch (videoType) {
            case "PID":
                mQAdRollRequestInfo.mPidMaps = idMaps;
                break;
            case "VID":
                mQAdRollRequestInfo.mVidMaps = idMaps;
                break;
            default:
                break;
        }
    }

    /**
     * Returns the non-expired ids of a type in no set order, or null when none remain. It also
     * replaces the stored map with the filtered one, so expired ids are dropped from memory.
     */
    public ArrayList<String> getValidWatchId(String videoType) {
        mReadWriteLock.readLock().lock();
        try {
            Map<String, String> validIds = getValidWatchVids(videoType);
            refreshValidMap(videoType, validIds);
            if (Utils.isEmpty(validIds)) {
                return null;
            }

            return new ArrayList<>(validIds.keySet());
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    public ArrayList<String> getVideoCacheList() {
        mReadWriteLock.readLock().lock();
        try {
            SavedRollAdRequestInfo requestInfo = getQAdRollRequestInfo();
            if (requestInfo == null) {
                return null;
            }

            // Returns the stored list itself, not a copy, so changes made by the caller change the
            // state held here.
            return requestInfo.mVideoCachedVidList;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    public boolean isFirstOrderShowDay() {
        mReadWriteLock.readLock().lock();
        try {
            SavedRollAdRequestInfo requestInfo = getQAdRollRequestInfo();
            if (requestInfo == null) {
                return false;
            }
            String orderDate = requestInfo.mFirstOrderShowDate;
            // The comparison is called on today's date, so a null saved date also counts as a new
            // day and returns true.
            if (!QADUtil.getTodayDate().equals(orderDate)) {
                return true;
            } else {
                return false;
            }
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Replaces the in-memory state with the persisted copy. If reading throws, the assignment
     * never happens and the previous state remains.
     */
    public void resetAdRollRequestInfo() {
        mReadWriteLock.writeLock().lock();
        try {
            mQAdRollRequestInfo = QAdRequestInfoStorage.getValue(
                    "SavedAdRollRequestInfo",
                    SavedRollAdRequestInfo.class);
            QAdLog.d(TAG, "resetAdRollRequestInfo, info = " + mQAdRollRequestInfo);
        } catch (Exception e) {
            QAdLog.i(TAG, e.toString());
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    public void saveIdWithVideoType(String id, String videoType) {
        QAdLog.i(TAG, "saveIdWithVideoType");
        // Empty ids are ignored before the lock is taken.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        mReadWriteLock.writeLock().lock();
        try {
            SavedRollAdRequestInfo requestInfo = initSaveRollAdRequestInfo();
            Map<String, String> idMaps = getIdMapWithVideoType(requestInfo, videoType);
            if (idMaps == null) {
                // A new map is created only when the type has none yet, and refreshValidMap below
                // installs it.
                idMaps = new HashMap<>();
            }

            long cTime = System.currentTimeMillis();

            QAdLog.i(TAG, "saveIdWithVideoType id = " + id);

            // Saving an id that is already present overwrites its timestamp, which restarts its
            // validity window.
            idMaps.put(id, String.valueOf(cTime));
            refreshValidMap(videoType, idMaps);
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    public void saveRollRequestInfo() {
        mReadWriteLock.writeLock().lock();
        try {
            SavedRollAdRequestInfo requestInfo = initSaveRollAdRequestInfo();

            // get cached vids from the video cache
            requestInfo.mVideoCachedVidList = QAdVideoCache.getVids();
            QAdLog.i(TAG, "saveRollRequestInfo, cachedVidList = " + requestInfo.mVideoCachedVidList);

            QAdRequestInfoStorage.putString("SavedAdRollRequestInfo",
                    new Gson().toJson(requestInfo));
            QAdLog.d(TAG, "saveRollRequestInfo, info = " + requestInfo);
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    public void saveTodayOrderDate() {
        mReadWriteLock.writeLock().lock();
        try {
            SavedRollAdRequestInfo requestInfo = initSaveRollAdRequestInfo();
            // Once stamped and saved, isFirstOrderShowDay returns false for the rest of the day.
            requestInfo.mFirstOrderShowDate = QADUtil.getTodayDate();
            QAdLog.i(TAG, "saveTodayOrderDate, date = " + requestInfo.mFirstOrderShowDate);
            QAdRequestInfoStorage.putString("SavedAdRollRequestInfo",
                    new Gson().toJson(requestInfo));
            QAdLog.d(TAG, "saveRollRequestInfo, info = " + requestInfo);
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }
}
