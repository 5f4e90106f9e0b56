/*
 * Records when each id was watched, per id type "PID" or "VID", in two SharedPreferences files
 * that map the id to a millisecond timestamp. putWatchedId stamps an id with the current time;
 * getWatchedIds returns the ids still inside the type's configured play interval and deletes older
 * entries as it reads. The shared instance opens both files on the first getInstance call, and the
 * static helper chooses between commit and apply depending on the calling thread.
 */
package com.tencent.qqlive.mediaad.storage.prevideoad;

import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadstorage.base.QAdSharedPreferenceUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Map;

public class PreVideoWatchedStorage {
    private static final String PIDSP = "qad_prevideo_watched_pid_sp_storage";
    private static final String TAG = "PreVideoWatchedStorage";
    private static final String VIDSP = "qad_prevideo_watched_vid_sp_storage";
    /**
     * Static and set only by initAdPlayedInfo, so an instance built with the public constructor
     * before any getInstance call finds null preferences: reads return empty and writes do
     * nothing.
     */
    private static SharedPreferences mPidPreferences;
    private static PreVideoWatchedStorage mPreVideoWatchedStorage;
    private static SharedPreferences mVidPreferences;

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoType {
        public static final String VIDEO_TYPE_PID = "PID";
        public static final String VIDEO_TYPE_VID = "VID";
    }

    public PreVideoWatchedStorage() {
    }

    // Commits synchronously off the main thread, applies asynchronously on it.
    @HookCaller("commit")
    @ImplementedInterface(scope = Scope.ALL, value = {"android.content.SharedPreferences$Editor"})
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean INVOKEINTERFACE_com_tencent_qqlive_mediaad_storage_prevideoad_PreVideoWatchedStorage_com_tencent_submarine_aoputil_CommonWeaver_commit(SharedPreferences.Editor editor) {
        try {
            // XOR with true negates the comparison, giving true when the calling looper is not the
            // main one.
            boolean offMainThread = true ^ (Looper.myLooper() == Looper.getMainLooper());
            if (offMainThread) {
                return editor.commit();
            }
            Log.d("CommonWeaver", "hookSPEditCommit success");
            editor.apply();
            // On the main thread true is returned without knowing whether the write succeeds.
            return true;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            // If the thread check throws, the failure is traced and the editor falls back to a
            // synchronous commit.
            return editor.commit();
        }
    }

    /**
     * Lazily creates the instance and opens both preference files once; later calls return the
     * same object.
     */
    public static synchronized PreVideoWatchedStorage getInstance() {
        PreVideoWatchedStorage preVideoWatchedStorage;
        synchronized (PreVideoWatchedStorage.class) {
            if (mPreVideoWatchedStorage == null) {
                PreVideoWatchedStorage preVideoWatchedStorage2 = new PreVideoWatchedStorage();
                mPreVideoWatchedStorage = preVideoWatchedStorage2;
                preVideoWatchedStorage2.initAdPlayedInfo();
            }
            preVideoWatchedStorage = mPreVideoWatchedStorage;
        }
        return preVideoWatchedStorage;
    }

    /**
     * Converts the configured seconds to milliseconds, e.g. 300 becomes 300000; any other type
     * gives 0.
     */
    private long getPlayInterval(String videoType) {
        int playInterval;
        if (videoType.equals("PID")) {
            playInterval = QAdInsideConfigHelper.getLiveVidPlayInterval();
        } else if (videoType.equals("VID")) {
            playInterval = QAdInsideConfigHelper.getVidPlayInterval();
        } else {
            return 0;
        }
        return playInterval * 1000L;
    }

    /**
     * Types other than "PID" or "VID" get null, and callers then do nothing; a null type throws on
     * equals.
     */
    private SharedPreferences getStorageSp(String videoType) {
        if (videoType.equals("PID")) {
            return mPidPreferences;
        }
        if (videoType.equals("VID")) {
            return mVidPreferences;
        }
        return null;
    }

    private void initAdPlayedInfo() {
        mVidPreferences = QADUtil.getSharedPreferences(VIDSP);
        mPidPreferences = QADUtil.getSharedPreferences(PIDSP);
    }

    /**
     * Example: with an interval of 600 s, an entry stamped 700000 ms ago is deleted and one
     * stamped 100000 ms ago is returned.
     */
    public ArrayList<String> getWatchedIds(String videoType) {
        long currentTimeMillis = System.currentTimeMillis();
        long playInterval = getPlayInterval(videoType);
        SharedPreferences storageSp = getStorageSp(videoType);
        ArrayList<String> arrayList = new ArrayList<>();
        if (storageSp == null) {
            QAdLog.d(TAG, "watchedIdSp is null");
            return arrayList;
        }
        SharedPreferences.Editor edit = storageSp.edit();
        Map<String, Long> all = QAdSharedPreferenceUtil.getAll(storageSp, Long.class);
        if (all != null) {
            for (Map.Entry<String, Long> entry : all.entrySet()) {
                try {
                    // Entries with a null value are neither returned nor deleted.
                    if (entry.getValue() != null) {
                        QAdLog.d(TAG, "[GET]WatchedId :" + videoType + ": " + entry.getKey() + " FinishedTime: " + entry.getValue());
                        if (currentTimeMillis - entry.getValue().longValue() >= playInterval) {
                            edit.remove(entry.getKey());
                            QAdLog.d(TAG, "[DELETE]WatchedId :" + videoType + ": " + entry.getKey() + " FinishedTime: " + entry.getValue());
                        } else {
                            arrayList.add(entry.getKey());
                        }
                    }
                } catch (Throwable th) {
                    QAdLog.d(TAG, "[GET]Watched" + videoType + " Error: " + th);
                    // Any entry that fails while being read is dropped from storage.
                    edit.remove(entry.getKey());
                }
            }
        }
        // Deletions are written asynchronously; the returned list does not wait for them.
        edit.apply();
        return arrayList;
    }

    /**
     * Writing an id that is already stored overwrites its timestamp, which restarts its interval.
     */
    public void putWatchedId(String id, String videoType) {
        SharedPreferences storageSp = getStorageSp(videoType);
        if (storageSp != null) {
            long currentTimeMillis = System.currentTimeMillis();
            QAdLog.d(TAG, "[PUT]Watched: " + videoType + ": " + id + " FinishedTime: " + currentTimeMillis);
            try {
                // Write failures are logged and swallowed, so callers are never told that the
                // stamp was lost.
                INVOKEINTERFACE_com_tencent_qqlive_mediaad_storage_prevideoad_PreVideoWatchedStorage_com_tencent_submarine_aoputil_CommonWeaver_commit(storageSp.edit().putLong(id, currentTimeMillis));
            } catch (Throwable th) {
                QAdLog.e(TAG, "putWatchedIdKV " + th.getMessage());
            }
        }
    }
}
