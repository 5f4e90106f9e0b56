/*
 * Records when a pre-roll video was finished, keyed by id, in one of two preference files chosen
 * by the type "VID" or "PID". putWatched stores the current time and getWatchedTime reads it back,
 * returning 0 when absent. getWatchedIds returns the ids still within the type's configured expiry
 * window and deletes expired or unreadable records in the same pass. The preference handles are
 * static and are set only when getInstance first creates the singleton, so all calls should go
 * through it.
 */
package com.tencent.qqlive.mediaad.prevideo;

import android.content.SharedPreferences;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ad.AdConfig;
import com.tencent.qqlive.qadutils.AdLog;
import com.tencent.qqlive.storage.sp.SpStorageUtils;
import com.tencent.videolite.android.helper.AopHelper;

import java.util.ArrayList;
import java.util.Map;

public class PreVideoWatchedStorage {
    private static final String TAG = "PreVideoWatchedStorage";
    private static PreVideoWatchedStorage instance;
    private static SharedPreferences videoSp;
    private static SharedPreferences pidSp;

    public static synchronized PreVideoWatchedStorage getInstance() {
        if (instance == null) {
            instance = new PreVideoWatchedStorage();
            instance.init();
        }
        return instance;
    }

    private void init() {
        videoSp = AdUtil.getSharedPrefs("qad_prevideo_watched_vid_sp_storage");
        pidSp = AdUtil.getSharedPrefs("qad_prevideo_watched_pid_sp_storage");
    }

    /**
     * Any type other than "VID" or "PID" gives null, which every public method treats as "nothing
     * stored".
     */
    private SharedPreferences getPrefsForType(final String watchedIdType) {
        switch (watchedIdType) {
            case "VID":
                return videoSp;
            case "PID":
                return pidSp;
            default:
                return null;
        }
    }

    /**
     * 按照watchedIdType获取对应过期时间.
     * @param watchedIdType VID/PID
     * @return 单位:毫秒
     */
    private long getExpiryMillis(final String watchedIdType) {
        // Seconds are scaled by 1000L so the product is computed in long; e.g. 86400 seconds
        // becomes 86,400,000 ms.
        switch (watchedIdType) {
            case "VID":
                return AdConfig
                        .getVidWatchedExpireSeconds() * 1000L;
            case "PID":
                return AdConfig
                        .getPidWatchedExpireSeconds() * 1000L;
            default:
                return 0L;
        }
    }

    /**
     * The key is the id itself and the value the current wall-clock time in ms, so a repeat call
     * for the same id overwrites the earlier time.
     */
    public void putWatched(final String wid, final String watchedIdType) {
        final SharedPreferences watchedIdSp = getPrefsForType(watchedIdType);
        if (watchedIdSp == null) {
            return;
        }
        final long finishedTime = System.currentTimeMillis();
        AdLog.d(TAG, "[PUT]Watched: " + watchedIdType + ": " + wid + " FinishedTime: " + finishedTime);
        try {
            AopHelper.applyOrCommit(watchedIdSp.edit().putLong(wid, finishedTime));
        } catch (Throwable throwable) {
            AdLog.e(TAG, "putWatchedIdKV " + throwable.getMessage());
        }
    }

    /**
     * Returns 0 for an unknown type, a missing id or a read error, so callers cannot tell these
     * cases apart.
     */
    public long getWatchedTime(final String wid, final String watchedIdType) {
        final SharedPreferences watchedIdSp = getPrefsForType(watchedIdType);
        AdLog.d(TAG, "getWatchedTimeForId: " + wid + " videoType: " + watchedIdType);
        if (watchedIdSp != null) {
            try {
                return watchedIdSp.getLong(wid, 0);
            } catch (Throwable throwable) {
                AdLog.e(TAG, "putWatchedIdKV " + throwable.getMessage());
            }
        }
        return 0L;
    }

    public ArrayList<String> getWatchedIds(String watchedIdType) {
        final long curMillis = System.currentTimeMillis();
        final long expiryDuration = getExpiryMillis(watchedIdType);
        final SharedPreferences watchedIdSp = getPrefsForType(watchedIdType);
        ArrayList<String> watchedIds = new ArrayList<>();
        if (watchedIdSp == null) {
            AdLog.d(TAG,  "watchedIdSp is null");
            return watchedIds;
        }
        // A single editor collects every deletion so they are written together by the apply at the
        // end.
        final SharedPreferences.Editor edit = watchedIdSp.edit();
        final Map<String, Long> watchedIdMap = (Map<String, Long>) SpStorageUtils.getAll(watchedIdSp, Long.class);
        if (watchedIdMap != null) {
            for (Map.Entry<String, Long> entry : watchedIdMap.entrySet()) {
                try {
                    if (entry.getValue() != null) {
                        AdLog.d(TAG,  "[GET]WatchedId :" + watchedIdType + ": " + entry.getKey() + " FinishedTime: " + entry.getValue());
                        // 超过过期时间则移除这条播放记录
                        if (curMillis - entry.getValue() >= expiryDuration) {
                            edit.remove(entry.getKey());
                            AdLog.d(TAG,  "[DELETE]WatchedId :" + watchedIdType + ": " + entry.getKey() + " FinishedTime: " + entry.getValue());
                        } else {
                            watchedIds.add(entry.getKey());
                        }
                    }
                } catch (Throwable throwable) {
                    AdLog.d(TAG, "[GET]Watched" + watchedIdType + " Error: " + throwable);
                    // A record that throws while being checked is deleted as well, so it does not
                    // fail again on the next read.
                    edit.remove(entry.getKey());
                }
            }

        }
        // apply is called even when nothing was removed; it writes to memory at once and persists
        // to disk asynchronously.
        edit.apply();
        return watchedIds;
    }
}
