/*
 * Keeps process-wide counts of playback ticks. Each incPlayVideoTime or incPlayAdTime call adds
 * one to a running total and to per-id records keyed by the current player's vid, cid and lid. Ids
 * are read from the player passed to setPlayer at the moment of each call, so ticks follow
 * whatever video is loaded. Before a player is set, only the totals grow. Records are read back by
 * id through the getPlayTimeRecordBy methods.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.player.api.Player;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 计算播放时长
 */
public class PlayTimeCalculator {
    /**
     * 视频的播放时长
     */
    private volatile long playVideoTime = 0;
    /**
     * 广告的播放时长
     */
    private volatile long playAdTime = 0;
    /**
     * These prefixes keep the three id kinds apart in one map, so a vid and a cid that are both
     * "123" become "vid+123" and "cid+123".
     */
    public static final String VID = "vid+";
    public static final String CID = "cid+";
    public static final String LID = "lid+";

    /**
     * Maps each prefixed id to its record; entries are added but never removed in this class.
     */
    private ConcurrentHashMap<String, PlayTimeRecord> playRecordMap = new ConcurrentHashMap<>();
    /**
     * Its current video info supplies the ids; it may be null.
     */
    private Player player;

    public static PlayTimeCalculator getInstance() {
        return PlayTimeCalculator.InstanceHolder.INSTANCE;
    }

    /**
     * Adds one ad tick to the key's record; a new key gets a record that starts at one tick.
     */
    private void incAdTimeByKey(String key) {
        if (playRecordMap.containsKey(key)) {
            playRecordMap.get(key).incAdTime();
        } else {
            PlayTimeRecord record = new PlayTimeRecord();
            record.incAdTime();
            playRecordMap.put(key, record);
        }
    }

    private void incCidAdTime() {
        String cid = getCid();
        // Each per-id helper skips an empty id, including the "" returned when there is no player
        // or video info, so no key with a blank id is created.
        if (StringUtils.isEmpty(cid)) {
            return;
        }
        incAdTimeByKey(CID + cid);
    }

    private void incCidVideoTime() {
        String cid = getCid();
        if (StringUtils.isEmpty(cid)) {
            return;
        }
        incVideoTimeByKey(CID + cid);
    }

    private void incLidAdTime() {
        String lid = getLid();
        if (StringUtils.isEmpty(lid)) {
            return;
        }
        incAdTimeByKey(LID + lid);
    }

    private void incLidVideoTime() {
        String lid = getLid();
        if (StringUtils.isEmpty(lid)) {
            return;
        }
        incVideoTimeByKey(LID + lid);
    }

    private void incVidAdTime() {
        String vid = getVid();
        if (StringUtils.isEmpty(vid)) {
            return;
        }
        incAdTimeByKey(VID + vid);
    }

    private void incVidVideoTime() {
        String vid = getVid();
        if (StringUtils.isEmpty(vid)) {
            return;
        }
        incVideoTimeByKey(VID + vid);
    }

    /**
     * Adds one video tick to the key's record; a new key gets a record that starts at one tick.
     */
    private void incVideoTimeByKey(String key) {
        if (playRecordMap.containsKey(key)) {
            PlayTimeRecord record = playRecordMap.get(key);
            if (record != null) {
                record.incVideoTime();
            }
        } else {
            PlayTimeRecord record = new PlayTimeRecord();
            record.incVideoTime();
            playRecordMap.put(key, record);
        }
    }

    @NonNull
    public String getCid() {
        // Returns "" instead of null when there is no player or video info; the per-id helpers
        // treat that as nothing to record.
        if (player != null && player.getVideoInfo() != null) {
            return player.getVideoInfo().getCid();
        }
        return "";
    }

    @NonNull
    public String getLid() {
        if (player != null && player.getVideoInfo() != null) {
            return player.getVideoInfo().getLid();
        }
        return "";
    }

    public long getPlayAdTime() {
        return playAdTime;
    }

    @Nullable
    public PlayTimeRecord getPlayTimeRecordByCid(@NonNull String cid) {
        // This stays null until at least one tick has been counted while this cid was playing.
        String key = CID + cid;
        return playRecordMap.get(key);
    }

    @Nullable
    public PlayTimeRecord getPlayTimeRecordByLid(@NonNull String lid) {
        String key = LID + lid;
        return playRecordMap.get(key);
    }

    @Nullable
    public PlayTimeRecord getPlayTimeRecordByVid(@NonNull String vid) {
        String key = VID + vid;
        return playRecordMap.get(key);
    }

    public long getPlayVideoTime() {
        return playVideoTime;
    }

    @NonNull
    public String getVid() {
        if (player != null && player.getVideoInfo() != null) {
            return player.getVideoInfo().getVid();
        }
        return "";
    }

    public void incPlayAdTime() {
        // One call adds one unit, whatever interval the caller ticks at; the total grows even when
        // no id is known.
        playAdTime++;
        // 添加各维度播放广告时长
        incVidAdTime();
        incCidAdTime();
        incLidAdTime();
    }

    public void incPlayVideoTime() {
        playVideoTime++;
        // 添加各维度播放时长
        incVidVideoTime();
        incCidVideoTime();
        incLidVideoTime();
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Builds the single instance the first time getInstance touches the holder.
     */
    public static class InstanceHolder {
        private static final PlayTimeCalculator INSTANCE = new PlayTimeCalculator();

        private InstanceHolder() {
        }
    }
}
