/*
 * Keeps one EpisodeLock per vid in a concurrent map. lockEpisode installs a fresh lock, oneStep
 * advances the lock of a vid, and isLocked reports whether that lock's progress is still below its
 * total. A vid with no lock counts as unlocked.
 */
package com.tencent.submarine.android.component.playerwithui.panel.episodelock;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 剧集锁控制器
 */
public class EpisodeLocksController {
    private static final String TAG = "EpisodeLocksController";

    private final ConcurrentHashMap<String, EpisodeLock> vidToEpisodeLock;

    public EpisodeLocksController() {
        vidToEpisodeLock = new ConcurrentHashMap<>();
    }

    /**
     * 某一集是否在锁定中
     * @param vid 需要确认的视频id
     * @return true 如果视频被锁住，否则false
     */
    public boolean isLocked(@NonNull String vid) {
        if (!vidToEpisodeLock.containsKey(vid)) {
            return false;
        }

        // 是否解锁
        EpisodeLock episodeLock = vidToEpisodeLock.get(vid);
        // Null can still come back if another thread removes the entry between containsKey and
        // get.
        if (episodeLock == null) {
            return false;
        }
        return episodeLock.isLocked();
    }

    /**
     * 在一集视频上上锁
     * @param vid 上锁的视频
     * @param total 总共往前的步数
     */
    public void lockEpisode(@NonNull String vid, int currentProgress, int total) {
        // Progress equal to total is accepted and gives a lock that is already open. Only progress
        // above total is rejected.
        if (currentProgress > total) {
            QQLiveLog.e(TAG, "lockEpisode progress >= total invalid lock");
            return;
        }

        // Any earlier lock for this vid is dropped, and its progress is lost.
        vidToEpisodeLock.remove(vid);
        EpisodeLock episodeLock = new EpisodeLock(currentProgress, total);

        vidToEpisodeLock.put(vid, episodeLock);
    }

    /**
     * 走向前一步，如果某一步走不完就无法解锁
     * @param vid 视频id
     */
    public void oneStep(@NonNull String vid) {
        if (!vidToEpisodeLock.containsKey(vid)) {
            QQLiveLog.e(TAG, "oneStep vid not lock");
            return;
        }

        EpisodeLock episodeLock = vidToEpisodeLock.get(vid);
        // Same race as in isLocked: the entry may vanish after containsKey.
        if (episodeLock == null) {
            return;
        }

        episodeLock.moveOn();
    }
    
}
